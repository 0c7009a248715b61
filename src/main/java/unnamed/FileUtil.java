package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** File helpers. */
public final class FileUtil {
    private FileUtil() {
    }

    /** Makes sure the folder {@code dir} exists (with its parents). */
    public static Path prepareDirectory(Path dir) {
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create " + dir, e);
        }
    }
}
