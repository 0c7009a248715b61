package unnamed;

/** The state of a project file compared with the file on disk. */
public enum FileStatus {
    UNDEFINED("Unknown", "The state of the file is not known"),
    NEW("New", "The file is not imported yet"),
    UP_TO_DATE("Up to date", "The imported file matches the file on disk"),
    OUTDATED("Modified", "The file on disk changed since it was imported"),
    IGNORED("Ignored", "The file is left out of imports"),
    DELETED("Deleted", "The file is no longer on disk"),
    ERROR("Error", "The file could not be read");

    private final String text;
    private final String tip;

    FileStatus(String text, String tip) {
        this.text = text;
        this.tip = tip;
    }

    /** Position in count arrays indexed by status. */
    public int index() {
        return ordinal();
    }

    public int getIndex() {
        return ordinal();
    }

    /** The label, translated under {@code filestatus.<name>} where the bundle has it. */
    public String getText() {
        return translated("filestatus." + name().toLowerCase(), text);
    }

    public String getToolTip() {
        return translated("filestatus." + name().toLowerCase() + ".tooltip", tip);
    }

    /** Icon resource name: {@code icons/status/<name>}. */
    public String getIconName() {
        return "icons/status/" + name().toLowerCase();
    }

    static String translated(String key, String fallback) {
        String t = Messages.get(key);
        return t.equals(key) ? fallback : t;
    }
}
