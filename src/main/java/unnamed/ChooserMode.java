package unnamed;

/** What a file chooser asks for: one file to open, several to open, or one to save. */
public enum ChooserMode {
    OPEN_ONE, OPEN_MULTIPLE, SAVE_ONE;

    public boolean isSave() {
        return this == SAVE_ONE;
    }

    public boolean isMultiple() {
        return this == OPEN_MULTIPLE;
    }
}
