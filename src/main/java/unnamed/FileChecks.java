package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Checks of files before they are used. */
public final class FileChecks {
    private FileChecks() {
    }

    /** Whether {@code file} is an existing, readable regular file. */
    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /** Whether the named file exists, is readable and holds data; an unreadable file raises the error. */
    public static boolean isImportable(String fileName) throws IOException {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        Path p = Paths.get(fileName);
        return Files.isRegularFile(p) && Files.isReadable(p) && Files.size(p) > 0;
    }
}
