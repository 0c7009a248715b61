package unnamed;

import java.nio.file.Path;
import java.util.Collection;

/** Null-or-empty tests for collections, paths and strings. */
public final class Checks {
    private Checks() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Path p) {
        return p == null || p.toString().isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
