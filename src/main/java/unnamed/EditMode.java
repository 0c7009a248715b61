package unnamed;

/** Whether a field can be edited or only read. */
public enum EditMode {
    ENABLED, READ_ONLY
}
