package unnamed;

import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Looks up image resources relative to a configurable base path.
 */
public class ImageResources {

    private static String basePath;

    // -----------------------------------------------------------------------
    // Path constants
    // -----------------------------------------------------------------------
    private static final String defaultName;
    private static final String ownerPath;
    private static final String separator;
    private static final String baseUrlPath;
    private static final String defaultIconPath;
    private static final String filesPath;
    private static final String fallbackPath;
    private static final String fallbackIconPath;
    private static final String fallbackNamePath;

    public static String getBasePath() {
        return basePath;
    }

    public static void setBasePath(String basePath) {
        ImageResources.basePath = basePath;
    }

    private static Session[] files;
    private static final String[] strings;

    // -----------------------------------------------------------------------
    // Getters
    // -----------------------------------------------------------------------

    /** Default image URL. */
    public static URL getDefaultUrl() {
        AppContext3 context = AppContext3.getInstance();

        return context == null ?
                getPrefixedResource(strings[2]) :
                (context.usesAlternateIcons() ?
                        getPrefixedResource(strings[15]) :
                        getPrefixedResource(strings[6]));
    }
    /** Default image icon. */
    public static Icon getDefaultIcon() {
        return new ImageIcon(getDefaultUrl());
    }

    public static URL getUrl(boolean active) {
        AppContext3 context = AppContext3.getInstance();
        if (context == null || !context.usesAlternateIcons()) {
            return active ?
                    getPrefixedResource(strings[26]) :
                    getPrefixedResource(strings[5]);
        } else {
             return (active ?
                    getPrefixedResource(strings[23]) :
                    getPrefixedResource(strings[27]));
        }
    }
    /** Same as {@link #getUrl(boolean)} but returns an {@link ImageIcon}. */
    public static Icon getIcon(boolean active) {
        return new ImageIcon(getUrl(active));
    }

    /** Icons of error and locked-project messages: resources icons/error.png and icons/lock.png. */
    public static Icon getErrorIcon() { return IconLoader.loadIcon("icons", "error", 0); }
    public static Icon getLockIcon() { return IconLoader.loadIcon("icons", "lock", 0); }

    /** Fallback image URL. */
    public static URL getFallbackUrl()  {
        return getPrefixedResource(strings[16]);
    }
    /** Fallback image icon. */
    public static Icon getFallbackIcon()  {
        return new ImageIcon(getFallbackUrl());
    }
    /** Canonical fallback file name. */
    public static final String getFallbackName() {
        return strings[14];
    }

    // -----------------------------------------------------------------------
    // Internals
    // -----------------------------------------------------------------------

    public static Class<ImageResources> getOwnerClass() {
        return ImageResources.class;
    }

    public static URL getUrl(
            final String relPathComponent,
            final String path) {
        return getPrefixedResource(relPathComponent + path);
    }

    @Deprecated
    /**
     * Resolves an image path given as a file.
     *
     * @param filePath   image path or null
     * @return the file URL, or a resource under the base path as fallback
     */
    public static URL resolveFileUrl(final String filePath) {
        URL url = null;
        Session[] sessions = getFiles();
        try {
            if (filePath != null) {
                File fulPath = new File(filePath);
                url = fulPath.toURI().toURL();
            }
        } catch (MalformedURLException e) {
            Log.logger.debug(Log.describe(e));
        }
        if (url != null) {
            if (!strings[24].equals(url.getProtocol())) {
                return url;
            }
            try {
                File file = new File(url.getFile());
                File file2 = new File(url.getFile()).getCanonicalFile();
                if (!file.getName().equals(file2.getName())) {
                    Log.logger.error(strings[21] + filePath
                            + strings[3] + file2.getName());
                    url = getPrefixedResource(ImageResources.basePath + strings[7]);
                }
                return url;
            } catch (IOException ex1) {
                Log.logger.error(strings[4] + filePath
                        + strings[8] + ex1.getMessage());
                url = getPrefixedResource(ImageResources.basePath + strings[14]);
                if (sessions == null) {
                    return url;
                }
                String[] stringsA = new String[2];
                Session.setStrings(stringsA);
            }
        }
        url = getPrefixedResource(ImageResources.basePath + strings[14]);
        if (filePath != null) {
            Log.logger.error(strings[22] + ImageResources.basePath + filePath);
        }
        return url;
    }

    @Nullable2
    public static URL findResource(String prefixedName) {
        if (prefixedName == null) return null;
        if (Environment.isDebug()) {
            if (prefixedName.contains(strings[0])) {
                Log.logger.error(strings[33] + prefixedName);
            }
        }
        if (prefixedName.startsWith("")) {
            prefixedName = prefixedName.substring(1);
        }
        return getOwnerClass().getClassLoader().getResource(prefixedName);
    }
    @Nullable2
    public static URL getPrefixedResource(final String fileNameOnly) {
        return fileNameOnly == null ? null : findResource(ImageResources.basePath + fileNameOnly);
    }
    @Nullable2
    public static URL getPathUrl( final Path path) {
        return getPrefixedResource(Config6.toResourceName(path));
    }
    @Nullable2
    public static URL findPathResource(final Path path) {
        return findResource(Config6.toResourceName(path));
    }

    @Deprecated
    /**
     * Same as {@link #resolveUrl(String, boolean)} with logging enabled.
     *
     * @param filePath   image path or null
     * @return
     */
    public static URL getLegacyUrl(String filePath) {
        return resolveUrl(filePath, true);
    }

    @Deprecated
    /**
     *
     * @param filePath   image path or null
     * @param setUrl       {@code true} to log resolution problems
     * @return
     */
    public static URL resolveUrl(String filePath, boolean setUrl) {
        Session[] sessions = getFiles();
        // --- 1. Try resource directory ----------------------------------

        URL url = getPrefixedResource(filePath);

        resolved:
        {
            if (url != null) {

                url = resolveCanonicalUrl(basePath, filePath, url, setUrl);

                if (sessions == null) {
                    break resolved;
                }
            }

            // --- 2. Plain filesystem path -----------------------------------

            try {

                if (filePath != null) {

                    url = new File(filePath).toURI().toURL();
                }

            }

            catch (MalformedURLException e) {

                Log.logger.debug(Log.describe(e));

            }

            if (url != null) {

                if (!strings[10].equals(url.getProtocol())) {
                    break resolved;
                }

                // URL is a file:// path – verify capitalisation matches the filesystem.

                url = resolveCanonicalUrl(basePath, filePath, url, true);

                if (sessions == null) {
                    break resolved;
                }
            }

            // --- 3. Nothing resolved: fall back to the base resource --------

            url = getBaseUrl();

            if (setUrl) {

                if (filePath != null) {

                    Log.logger.error(strings[1]
                            + basePath + filePath);

                }

                if (filePath == null || sessions != null) {

                    Log.logger.error(strings[17]
                            + basePath);

                }
            }

            // Dump the current stack trace for diagnostics.

            StackTraceElement[] ste = Thread.currentThread().getStackTrace();

            for (int i = 0; i < ste.length; i++) {

                String stack = ste[i].toString();

                if (stack.indexOf("") > -1) {

                    stack = stack.substring(stack.indexOf(""), stack.length());

                }

                if (Log.logger != null) {

                    Log.logger.log(Log.traceLevel, strings[32] + stack);

                    if (sessions == null) {
                        continue;
                    }
                }

                System.err.println(strings[13] + stack);

            }
        }

        if (Session.getStrings() != null) {

            setFiles(new Session[5]);
        }

        return url;
    }

    @Deprecated
    /**
     * Checks that the URL's file name matches its canonical name; otherwise falls back
     * to the default resource under {@code basePath}.
     *
     * @param url           file or resource URL
     * @param setUrl        {@code true} to log mismatches and errors
     * @return
     */
    private static URL resolveCanonicalUrl(String basePath, String filePath, URL url, boolean setUrl) {
        try {
            File file = new File(url.getFile());
            File file2 = new File(url.getFile()).getCanonicalFile();
            if (!file.getName().equals(file2.getName())) {
                if (setUrl) {
                    Log.logger.error(strings[31]
                            + basePath + filePath + strings[29]
                            + file2.getName());

                }
                url = getOwnerClass().getClassLoader().getResource(basePath + strings[14]);

            }
        }
        catch (IOException e) {
            if (setUrl) {
                Log.logger.error(strings[20]
                        + basePath + filePath + strings[11]
                        + e.getMessage());

            }
            url = getOwnerClass().getClassLoader().getResource(basePath + strings[14]);

        }
        return url;
    }

    public static URL getBaseUrl() {
        return getOwnerClass().getClassLoader().getResource(basePath + strings[14]);
    }

    public static void setFiles(Session[] files) {
        ImageResources.files = files;
    }

    public static Session[] getFiles() {
        return files;
    }

    static {
        String[] stringArray = new String[36];
        int n = 0;
        String s = "k\u0011~\u0013RT0/RX\n\u0013U:zRSD\u0013\u000bS\u001bUR cH\u0019\u000e]T\u0004\u0017S\r\u0013\u0017t\u001f]]:{\u001cE\u001bRWufQV\u0019V\u00133fPR^\f^\u0010RP!fJRPC]2\u000bS\u001bUR cH\u0019\u000e]T\u000bZ\u0017@@<a[\u0019\u000e]T\u0002\r^\b\u0018\u0017^R2jO\u0018\u0004Q\u0017_V\u0002\r^\u0005Q\u0017_V&\u0005\u0017^RGu\u000bZ\u0017@@<a[\u0019\u000e]T\u000fS\u001bUR cHh\u001f_G{\u007fRP\fQ\u001f__7n_\\PC]2\u0015y\u0011\u0013Z8n[R^U\\ aX\u0017\u000b]W0}\u001c";
        int sLen = "k\u0011~\u0013RT0/RX\n\u0013U:zRSD\u0013\u000bS\u001bUR cH\u0019\u000e]T\u0004\u0017S\r\u0013\u0017t\u001f]]:{\u001cE\u001bRWufQV\u0019V\u00133fPR^\f^\u0010RP!fJRPC]2\u000bS\u001bUR cH\u0019\u000e]T\u000bZ\u0017@@<a[\u0019\u000e]T\u0002\r^\b\u0018\u0017^R2jO\u0018\u0004Q\u0017_V\u0002\r^\u0005Q\u0017_V&\u0005\u0017^RGu\u000bZ\u0017@@<a[\u0019\u000e]T\u000fS\u001bUR cHh\u001f_G{\u007fRP\fQ\u001f__7n_\\PC]2\u0015y\u0011\u0013Z8n[R^U\\ aX\u0017\u000b]W0}\u001c".length();
        char c = '\u0001';

        setFiles((Session[])null);

        int pos = -1;
        int key = 71;
        boolean secondBlock = false;

        // Decodes the string table; each segment is preceded by a char holding its length.
        while (true) {
            pos++;
            char[] chars = s.substring(pos, pos + c).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 57;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 72;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            stringArray[n++] = new String(chars).intern();
            if ((pos += c) < sLen) {
                c = s.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            s = "\nG\u0010\u0010l1\u000b\u0007\u0012@\r\u0002h:\b\u0015$O\r\rj+L\u0015K\u0010\fi)\tGG\u000e\u0002b:L!.C\u0002\u0004`\u007f\n\u000eB\u0006Ck>\u0001\u0002\u000e\u0007\nc9\t\u0015]C\nk\u007f\u000f\u0006]\u0006Y%\u0016.C\u0002\u0004`\u007f\n\u000eB\u0006Ck0\u0018GH\f\u0016k;VG\u000e\u0006M\u0017\ns:3\u0006B\u0017Mu1\u000b\u0004\u0001G\u000f\u0006\u0006\u000eC\u0002\u0004`,\n\u0006M\u0017\ns:B\u0017@\u0004\u0010\u000e@\u0002\u0000q6\u001a\u0002q\u0002\u000fqq\u001c\tI\f\u0001O\u000f\u000fg>\u000f\f\u0000\u0013\rb\u0004GX\u0010C\u0007\u0003K\u0005\u0002p3\u0018\u001c.C\u0002\u0004`\u007f\u0002\u0006C\u0006Ca6\n\u0001K\u0011\u0010%6\u0002GM\u0002\u0010`eL\u0003\u0006ZC!5K\u0010\fp-\u000f\u0002\u000e\r\u0002h:L\u000fA\u000f\u0007v\u007f\rGL\u0002\u0000n,\u0000\u0006]\u000bY%\b\u0001O\u000f\u000fg>\u000f\f\u000b\u0003K\u0005\u0002p3\u0018I^\r\u0004";
            sLen = "\nG\u0010\u0010l1\u000b\u0007\u0012@\r\u0002h:\b\u0015$O\r\rj+L\u0015K\u0010\fi)\tGG\u000e\u0002b:L!.C\u0002\u0004`\u007f\n\u000eB\u0006Ck>\u0001\u0002\u000e\u0007\nc9\t\u0015]C\nk\u007f\u000f\u0006]\u0006Y%\u0016.C\u0002\u0004`\u007f\n\u000eB\u0006Ck0\u0018GH\f\u0016k;VG\u000e\u0006M\u0017\ns:3\u0006B\u0017Mu1\u000b\u0004\u0001G\u000f\u0006\u0006\u000eC\u0002\u0004`,\n\u0006M\u0017\ns:B\u0017@\u0004\u0010\u000e@\u0002\u0000q6\u001a\u0002q\u0002\u000fqq\u001c\tI\f\u0001O\u000f\u000fg>\u000f\f\u0000\u0013\rb\u0004GX\u0010C\u0007\u0003K\u0005\u0002p3\u0018\u001c.C\u0002\u0004`\u007f\u0002\u0006C\u0006Ca6\n\u0001K\u0011\u0010%6\u0002GM\u0002\u0010`eL\u0003\u0006ZC!5K\u0010\fp-\u000f\u0002\u000e\r\u0002h:L\u000fA\u000f\u0007v\u007f\rGL\u0002\u0000n,\u0000\u0006]\u000bY%\b\u0001O\u000f\u000fg>\u000f\f\u000b\u0003K\u0005\u0002p3\u0018I^\r\u0004".length();
            c = '\u0007';
            pos = -1;
            key = 23;
            secondBlock = true;
        }

        strings = stringArray;
        defaultName           = strings[30];
        ownerPath        = strings[19];
        separator             = strings[14];
        baseUrlPath           = strings[25];
        defaultIconPath   = strings[35];
        filesPath            = strings[12];
        fallbackPath            = strings[34];
        fallbackIconPath    = strings[28];
        fallbackNamePath     = strings[18];
        basePath             = strings[9];
    }
}
