package unnamed;

/** Units of volume, each with its symbol and its size in cubic metres; PIVOT is the base unit (m³). */
public enum VolumeUnit implements EnumOption {
    PIVOT("m\u00b3", 1), METRE3("m\u00b3", 1), LITRE("l", 0.001), FOOT3("ft\u00b3", 0.028316846592);

    private final String symbol;
    private final double factor;

    VolumeUnit(String symbol, double factor) {
        this.symbol = symbol;
        this.factor = factor;
    }

    /** The size of this unit in cubic metres. */
    public double getFactor() {
        return factor;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
