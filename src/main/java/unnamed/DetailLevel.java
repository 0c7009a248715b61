package unnamed;

/** A quality level for textures, shadows and meshes, ordered from the coarsest. */
public enum DetailLevel {
    VERY_LOW, LOW, MEDIUM, HIGH, VERY_HIGH;

    /** The level at {@code index} (clamped to the known levels). */
    public static DetailLevel fromIndex(int index) {
        DetailLevel[] all = values();
        return all[Math.max(0, Math.min(all.length - 1, index))];
    }

    /** Whether this level is finer than {@code other}. */
    public boolean exceeds(DetailLevel other) {
        return other != null && ordinal() > other.ordinal();
    }

    /** Whether this level is at least {@code other}. */
    public boolean isAtLeast(DetailLevel other) {
        return other == null || ordinal() >= other.ordinal();
    }

    /** Whether {@code other} is this very level. */
    public boolean matches(DetailLevel other) {
        return this == other;
    }
}
