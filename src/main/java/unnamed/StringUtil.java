package unnamed;

/** Small string helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null, or a value whose text is empty (e.g. an empty path). */
    public static boolean isEmpty(Object o) {
        return o == null || o.toString().isEmpty();
    }

    /** {@code path} relative to {@code base} (its rest after base and separators), else {@code path} itself. */
    public static String relativeTo(String path, String base) {
        if (path == null) {
            return "";
        }
        if (isEmpty(base) || !path.startsWith(base)) {
            return path;
        }
        String rest = path.substring(base.length());
        int i = 0;
        while (i < rest.length() && (rest.charAt(i) == '/' || rest.charAt(i) == '\\')) {
            i++;
        }
        return rest.substring(i);
    }
}
