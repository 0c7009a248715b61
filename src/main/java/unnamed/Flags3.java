package unnamed;

import java.io.File;
import java.nio.file.Path;

/** Process-wide switches, and where a project's or catalog's file lies in a folder. */
public final class Flags3 {
    /** Whether views return to their start position when (re)started. */
    public static boolean resetOnStart;

    private Flags3() {
    }

    /**
     * The project file of a folder ({@value Project2#FILE_NAME} in it), or the file itself when it is
     * not a folder; with {@code mustExist}, null where that file does not exist.
     */
    public static File resolveFile(File file, boolean mustExist) {
        if (file == null) {
            return null;
        }
        File f = file.isDirectory() ? new File(file, Project2.FILE_NAME) : file;
        return mustExist && !f.exists() ? null : f;
    }

    /** The file {@code name} in {@code dir} (an absolute name stands for itself). */
    public static File resolveFile(Path dir, String name) {
        return dir == null ? new File(name) : dir.resolve(name).toFile();
    }
}
