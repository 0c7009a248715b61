package unnamed;

/** Two flag sets compared as one: the flags wanted and the mask of flags that count. */
public final class FlagPair {
    public final int flags;
    public final int mask;

    public FlagPair(int flags, int mask) {
        this.flags = flags;
        this.mask = mask;
    }

    /** True when {@code value} has the wanted flags among those that count. */
    public boolean test(int value) {
        return (value & mask) == (flags & mask);
    }
}
