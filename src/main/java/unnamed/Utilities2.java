package unnamed;

import java.util.Collection;
import java.util.Map;

/** Emptiness tests that take null. */
public final class Utilities2 {
    private Utilities2() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /** True for null, empty or blank text. */
    public static boolean isEmptyText(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
