package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Checks on paths before their file system is examined. */
public final class PathChecks {
    private PathChecks() {
    }

    /** Whether the path is to be left alone: none, without a root, or its root missing. */
    public static boolean isSkipped(Path path) {
        return path == null || path.getRoot() == null || !Files.exists(path.getRoot());
    }
}
