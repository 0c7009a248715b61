package unnamed;

/** The validation state of an imported project file. */
public enum FileState {
    UDEFINED("Unknown", "The file has not been validated"),
    PENDING("Pending", "The file waits for validation"),
    REFUSED("Refused", "The file was refused at validation"),
    VALIDATED("Validated", "The file was validated"),
    ERROR("Error", "Validation of the file failed");

    private final String text;
    private final String tip;

    FileState(String text, String tip) {
        this.text = text;
        this.tip = tip;
    }

    /** The label, translated under {@code filestate.<name>} where the bundle has it. */
    public String getText() {
        return FileStatus.translated("filestate." + name().toLowerCase(), text);
    }

    public String getToolTip() {
        return FileStatus.translated("filestate." + name().toLowerCase() + ".tooltip", tip);
    }

    /** Icon resource name: {@code icons/state/<name>}. */
    public String getIconName() {
        return "icons/state/" + name().toLowerCase();
    }
}
