package unnamed;

/** The interaction mode of a scene handle: none (default), moving or turning. */
public enum Mode2 {
    DEFAULT, TRANSLATE, ROTATE;

    private static volatile String[] labels = new String[0];

    /** The shared handle labels. */
    public static String[] getLabels() {
        return labels;
    }

    public static void setLabels(String[] value) {
        labels = value == null ? new String[0] : value;
    }
}
