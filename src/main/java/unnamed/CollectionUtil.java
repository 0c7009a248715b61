package unnamed;

import java.util.Collection;

/** Small checks on collections. */
public class CollectionUtil {
    protected CollectionUtil() {
    }

    /** Whether {@code c} is null or holds nothing. */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
