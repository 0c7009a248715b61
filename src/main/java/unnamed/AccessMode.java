package unnamed;

/** How a property may be used in an editor: editable, shown read-only, or hidden. */
public enum AccessMode {
    ENABLED, READ_ONLY, HIDDEN;

    /** Whether a value under this mode may be changed. */
    public boolean isEditable() {
        return this == ENABLED;
    }

    /** Whether a value under this mode is shown at all. */
    public boolean isVisible() {
        return this != HIDDEN;
    }
}
