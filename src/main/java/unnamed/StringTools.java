package unnamed;

/** Text checks. */
public final class StringTools {
    private StringTools() {
    }

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
