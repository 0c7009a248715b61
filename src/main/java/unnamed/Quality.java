package unnamed;

/** Rendering quality level, from none to high. */
public enum Quality {
    NONE, MEDIUM, HIGH;

    /** The translatable label, key {@code quality.<name>}. */
    public Messages getLabel() {
        return new Messages("quality." + name().toLowerCase());
    }

    public boolean exceeds(Quality other) {
        return ordinal() > other.ordinal();
    }

    /** The level at {@code index}, clamped to the known levels. */
    public static Quality fromIndex(int index) {
        Quality[] all = values();
        return all[Math.max(0, Math.min(all.length - 1, index))];
    }
}
