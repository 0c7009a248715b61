package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The default folder, and checks and preparations of files and folders before they are read or written. */
public final class DefaultPaths {
    /** The folder that choosers start in: the user's home. */
    public static final Path DEFAULT_PATH = Paths.get(System.getProperty("user.home"));

    private static volatile String[] table;

    private DefaultPaths() {
    }

    /** The shared marker table; null unless set. */
    public static String[] table() {
        return table;
    }

    public static void setTable(String[] value) {
        table = value;
    }

    /** The files in {@code dir} (and its subfolders when {@code recursive}) with the filter's extension, sorted. */
    public static List<File> listFiles(File dir, Criteria filter, boolean recursive) {
        List<File> out = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory()) {
                    if (recursive) {
                        out.addAll(listFiles(f, filter, true));
                    }
                } else if (filter == null || filter.matches(f)) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    public static List<File> findFiles(File dir, Criteria filter, boolean recursive) {
        return listFiles(dir, filter, recursive);
    }

    /** True if nothing exists yet at {@code path}. */
    public static boolean isFree(String path) {
        return !new File(path).exists();
    }

    /** True if {@code file} exists and can be read. */
    public static boolean isAccessible(File file) {
        return file != null && file.exists() && file.canRead();
    }

    /** True if {@code dir} is a writable folder; with {@code create} a missing one is made. */
    public static boolean checkPath(Path dir, boolean create) {
        if (dir == null) {
            return false;
        }
        if (!Files.exists(dir) && create) {
            ensureDirectory(dir);
        }
        boolean ok = Files.isDirectory(dir) && Files.isWritable(dir);
        if (!ok) {
            Log.logger.error("Not a writable folder: " + dir);
        }
        return ok;
    }

    /** Creates {@code dir} and its parents when missing. */
    public static void ensureDirectory(Path dir) {
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            Log.logger.error("Cannot create " + dir + ": " + e);
        }
    }

    /** Makes room for a new output file: its folder exists and an earlier file is removed. */
    public static void prepareFile(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.deleteIfExists(file.toPath());
    }

    /** The path as text of at most {@code max} characters, its middle replaced by "...". */
    public static String shortenPath(Path path, int max) {
        String s = String.valueOf(path);
        if (s.length() <= max || max < 5) {
            return s;
        }
        int head = (max - 3) / 2;
        return s.substring(0, head) + "..." + s.substring(s.length() - (max - 3 - head));
    }
}
