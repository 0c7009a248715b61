package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Decides which files the program takes: readable files with the extension of a known format. */
public final class PathFilter {
    private PathFilter() {
    }

    public static boolean accept(Path path) {
        if (path == null || !Files.isRegularFile(path) || !Files.isReadable(path)) {
            return false;
        }
        for (Format f : Format.values()) {
            for (Extension e : f.getChildren()) {
                if (e.matches(path.toFile())) {
                    return true;
                }
            }
        }
        return false;
    }
}
