package unnamed;

/** Memory classes of the machine, each with the least maximum heap (in GB) it needs. */
public enum MemoryTier {
    HIGH(4f), MEDIUM(2f), LOW(1f), VERYLOW(0.5f);

    private final float threshold;

    MemoryTier(float threshold) {
        this.threshold = threshold;
    }

    /** The least maximum heap, in GB, of this tier. */
    public float getThreshold() {
        return threshold;
    }
}
