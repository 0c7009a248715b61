package unnamed;

/** Whether a control or attribute can be used: enabled for editing, read only, or disabled. */
public enum ToggleState {
    ENABLED, READ_ONLY, DISABLED;

    public boolean isEditable() {
        return this == ENABLED;
    }
}
