package unnamed;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

/**
 * A link held as text together with the kind of thing it names ({@link Path}
 * for a file, {@link URI} for a web or other address), and the helpers that
 * open a link in the desktop's browser or file viewer and copy text to the
 * clipboard.
 */
public class Browser {

    private final String text;
    private Class<?> type;

    /** An empty link. */
    public Browser() {
        this("", null);
    }

    public Browser(String text, Class<?> type) {
        this.text = text == null ? "" : text.trim();
        this.type = type;
    }

    /** @param strict unused: a link is kept as written, checked when it is resolved */
    public Browser(String text, Class<?> type, boolean strict) {
        this(text, type);
    }

    public Browser(Path path) {
        this(path == null ? "" : path.toString(), Path.class);
    }

    public Browser(File file) {
        this(file == null ? "" : file.getPath(), Path.class);
    }

    public Browser(URI uri) {
        this(uri == null ? "" : uri.toString(), URI.class);
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public boolean isEmpty() {
        return text.isEmpty();
    }

    /** True when the link names a file: of type Path, or text that is no URI with a scheme. */
    public boolean isFile() {
        if (isEmpty()) {
            return false;
        }
        if (type != null) {
            return Path.class.isAssignableFrom(type) || File.class.isAssignableFrom(type);
        }
        return toUri() == null || toUri().getScheme() == null || "file".equals(toUri().getScheme());
    }

    /** The file named, or null. */
    public Path getPath() {
        return resolve(false);
    }

    /**
     * The file named, or null when the link names no file or is no valid path.
     *
     * @param absolute makes the path absolute
     */
    public Path resolve(boolean absolute) {
        if (!isFile()) {
            return null;
        }
        try {
            URI u = toUri();
            Path p = u != null && "file".equals(u.getScheme()) ? Paths.get(u) : Paths.get(text);
            return absolute ? p.toAbsolutePath() : p;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The address, or null when the text is no valid URI. */
    public URI toUri() {
        try {
            return new URI(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the file named exists. */
    public boolean isPresent() {
        Path p = getPath();
        return p != null && Files.exists(p);
    }

    public boolean isReadable() {
        Path p = getPath();
        return p != null && Files.isReadable(p);
    }

    /**
     * Opens a link, file, folder, path or address with the desktop.
     *
     * @return false when there is nothing to open or the desktop cannot open it
     */
    public static boolean open(Object target) {
        try {
            if (target == null || !Desktop.isDesktopSupported()) {
                return false;
            }
            Desktop d = Desktop.getDesktop();
            if (target instanceof Browser) {
                Browser b = (Browser) target;
                if (b.isEmpty()) {
                    return false;
                }
                Path p = b.getPath();
                target = p != null ? p : b.toUri();
            }
            if (target instanceof Path) {
                target = ((Path) target).toFile();
            }
            if (target instanceof File) {
                d.open((File) target);
                return true;
            }
            URI uri = target instanceof URI ? (URI) target : new URI(target.toString());
            d.browse(uri);
            return true;
        } catch (Exception e) {
            Log.logger.error("Cannot open " + target, e);
            return false;
        }
    }

    /** Puts {@code text} on the system clipboard. */
    public static void copy(String text) {
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        } catch (Exception e) {
            Log.logger.error("Cannot copy to the clipboard", e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Browser && text.equals(((Browser) o).text) && Objects.equals(type, ((Browser) o).type);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
