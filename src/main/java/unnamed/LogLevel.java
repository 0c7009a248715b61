package unnamed;

/** Severity of a message shown to the user or written to an import log. */
public enum LogLevel {
    DEBUG("Debug", 0), INFO("Info", 1), QUESTION("Question", 2), WARNING("Warning", 3), ERROR("Error", 4);

    private final String label;
    private final int value;

    LogLevel(String label, int value) {
        this.label = label;
        this.value = value;
    }

    /** The level's name as shown in logs. */
    public String getLabel() {
        return label;
    }

    /** The level's rank: higher is more severe. */
    public int value() {
        return value;
    }
}
