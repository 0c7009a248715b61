package unnamed;

/** Options of a scene node, with the value they have when unset. */
public enum OptionProperty implements Property {
    /** Whether a colour change is passed on to the node's children. */
    PROPAGATE(Boolean.FALSE);

    private final Object defaultValue;

    OptionProperty(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefault() {
        return defaultValue;
    }
}
