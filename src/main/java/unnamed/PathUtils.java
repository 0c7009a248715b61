package unnamed;

import java.nio.file.Path;

/** Path helpers. */
public final class PathUtils {
    private PathUtils() {
    }

    /** Whether {@code p} names no place: null or empty. */
    public static boolean isBlankPath(Path p) {
        return p == null || p.toString().isBlank();
    }
}
