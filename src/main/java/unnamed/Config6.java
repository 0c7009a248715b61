package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * The program's standard folders and small file helpers: making folders and files, emptying
 * folders, checking targets, reading files as text, and file name handling.
 */
public final class Config6 {
    private static final Path HOME = Paths.get(System.getProperty("user.home"));
    /** The program's data folder (system property {@code mysurvey.home}, else {@code ~/.mysurvey}). */
    public static final Path basePath = Paths.get(System.getProperty("mysurvey.home", HOME.resolve(".mysurvey").toString()));
    /** The default folder of projects and licences: {@code ~/MySurvey}. */
    public static final Path defaultPath = HOME.resolve(Settings3.ProductInfo.getName());
    /** The folder a file chooser starts in: the user's home. */
    public static final Path DEFAULT_PATH = HOME;
    /** The fallback folder for saved files: the user's home. */
    public static final Path defaultDirectory = HOME;
    private static final String[] FLAGS = new String[0];
    private static final String[] DEFAULT_EXTENSIONS = new String[0];

    private Config6() {
    }

    /** Flags of the file dialogs (never null). */
    public static String[] getFlags() {
        return FLAGS;
    }

    /** The extensions filters use besides their own (never null). */
    public static String[] getDefaultExtensions() {
        return DEFAULT_EXTENSIONS;
    }

    /** A path as a class-path resource name ('/' separated). */
    public static String toResourceName(Path path) {
        return path == null ? null : path.toString().replace('\\', '/');
    }

    /** A project or file named {@code name} in the default folder. */
    public static Path resolve(String name) {
        return defaultPath.resolve(name);
    }

    /** A file name made into a clean relative path. */
    public static Path normalize(String name) {
        return Paths.get(name.trim()).normalize();
    }

    /** The home prefix ("~") a file name starts with, or "". */
    public static String prefixOf(File file) {
        String p = file.getPath();
        return p.equals("~") || p.startsWith("~" + File.separator) || p.startsWith("~/") ? "~" : "";
    }

    /** The file with a home prefix replaced by the user's home folder. */
    public static File resolveFile(File file) {
        return prefixOf(file).isEmpty() ? file : new File(HOME.toFile(), file.getPath().substring(1).replaceFirst("^[/\\\\]", ""));
    }

    public static String stripExtension(String name) {
        return FilenameUtils.removeExtension(name);
    }

    /** Whether the file matches one of the criteria (extensions). */
    public static boolean hasExtension(Path path, Criteria[] criteria) {
        if (path == null || criteria == null) {
            return false;
        }
        for (Criteria c : criteria) {
            if (c != null && c.matches(path.toFile())) {
                return true;
            }
        }
        return false;
    }

    /** The absolute path with the extension of {@code criteria} added (replacing one when {@code force}). */
    public static Path appendExtension(Path path, Criteria criteria, boolean force) {
        Path p = criteria instanceof Extension ? ((Extension) criteria).applyTo(path, force) : path;
        return p.toAbsolutePath();
    }

    /** Makes the folder and its parents; false when that fails. */
    public static boolean createDirectories(Path dir) {
        if (dir == null) {
            return false;
        }
        try {
            Files.createDirectories(dir);
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot create folder " + dir + ": " + e.getMessage());
            return false;
        }
    }

    public static boolean ensureExists(Path dir) {
        return createDirectories(dir);
    }

    public static boolean ensureDirectory(Path dir) {
        return createDirectories(dir);
    }

    /** Makes the folder a file goes into. */
    public static boolean ensureParent(Path file) {
        Path parent = file == null ? null : file.toAbsolutePath().getParent();
        return parent != null && createDirectories(parent);
    }

    public static boolean prepareFile(File file) {
        return ensureParent(file.toPath());
    }

    /** Makes the file (and its folder) unless it exists; false when that fails. */
    public static boolean createFile(File file) {
        if (file == null || !prepareFile(file)) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            Log.logger.error("Cannot create " + file + ": " + e.getMessage());
            return false;
        }
    }

    /** Readies a file to be written: its folder exists, and an old file is removed when {@code overwrite}. */
    public static boolean prepareTarget(Path file, boolean overwrite) {
        if (file == null || !ensureParent(file)) {
            return false;
        }
        try {
            return !overwrite ? !Files.exists(file) : (Files.deleteIfExists(file) || !Files.exists(file));
        } catch (IOException e) {
            Log.logger.error("Cannot replace " + file + ": " + e.getMessage());
            return false;
        }
    }

    /** Removes everything inside the folder. */
    public static boolean clearDirectory(Path dir) {
        if (dir == null || !Files.isDirectory(dir)) {
            return false;
        }
        try {
            FileUtils.cleanDirectory(dir.toFile());
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot empty " + dir + ": " + e.getMessage());
            return false;
        }
    }

    /** Whether files can be written into the folder (an existing one, or one that can be made). */
    public static boolean isUsable(Path dir) {
        if (dir == null) {
            return false;
        }
        if (Files.isDirectory(dir)) {
            return Files.isWritable(dir);
        }
        Path p = dir.toAbsolutePath().getParent();
        while (p != null && !Files.exists(p)) {
            p = p.getParent();
        }
        return p != null && Files.isDirectory(p) && Files.isWritable(p);
    }

    /** Checks a target folder, making it when {@code create}; true when it is usable. */
    public static boolean validate(Path dir, boolean create) {
        if (!isUsable(dir)) {
            Log.logger.error("Folder not usable: " + dir);
            return false;
        }
        return !create || createDirectories(dir);
    }

    /** The file's text (UTF-8), or null when there is no such file. */
    public static String readString(Path file) throws IOException {
        return file == null || !Files.isRegularFile(file) ? null : new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** When the file was last changed, or {@code def} when it doesn't exist. */
    public static Date getDate(Path file, Date def) {
        try {
            return file != null && Files.exists(file) ? new Date(Files.getLastModifiedTime(file).toMillis()) : def;
        } catch (IOException e) {
            return def;
        }
    }

    /** A short description of an image file: its pixel size ("4000x2000"), or its name when it is no readable image. */
    public static String getInfo(Path file) {
        if (file == null) {
            return "";
        }
        try (ImageInputStream in = Files.isRegularFile(file) ? ImageIO.createImageInputStream(file.toFile()) : null) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers != null && readers.hasNext()) {
                ImageReader r = readers.next();
                try {
                    r.setInput(in);
                    return r.getWidth(0) + "x" + r.getHeight(0);
                } finally {
                    r.dispose();
                }
            }
        } catch (IOException e) {
            Log.logger.debug("Not an image: " + file);
        }
        return String.valueOf(file.getFileName());
    }
}
