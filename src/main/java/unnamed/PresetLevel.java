package unnamed;

/** The fixed point display presets. */
public enum PresetLevel implements Preset2 {
    SMALL(3, 1.0),
    MEDIUM(8, 2.0),
    POWERFUL(20, 4.0);

    private final int size;
    private final double ratio;

    PresetLevel(int size, double ratio) {
        this.size = size;
        this.ratio = ratio;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public double getRatio() {
        return ratio;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return Messages.get("preset." + name().toLowerCase());
    }
}
