package unnamed;

/** Small tests on texts. */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
