package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Checks of folders before files are written to them. */
public final class FileAccess {
    private FileAccess() {
    }

    /** Whether {@code dir} is an existing folder that can be written to. */
    public static boolean isUsableDirectory(Path dir) {
        return dir != null && Files.isDirectory(dir) && Files.isWritable(dir);
    }
}
