package unnamed;

/** The user's own preset, built from the current values; {@link #toPreset()} names a fixed preset it matches. */
public class PresetBuilder implements Preset2 {
    private int size = PresetLevel.MEDIUM.getSize();
    private int offset;
    private double ratio = 1.0;
    private boolean enabled = true;

    public PresetBuilder() {
    }

    public PresetBuilder(double size, int offset, boolean enabled) {
        this.size = (int) Math.round(size);
        this.offset = offset;
        this.enabled = enabled;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public double getRatio() {
        return ratio;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** The fixed preset with this size and offset, else this custom one. */
    public Preset2 toPreset() {
        for (PresetLevel p : PresetLevel.values()) {
            if (p.getSize() == size && p.getOffset() == offset && enabled) {
                return p;
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return Messages.get("preset.custom");
    }
}
