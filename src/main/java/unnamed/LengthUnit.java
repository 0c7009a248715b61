package unnamed;

/** Units of length, each with its symbol and its size in metres. */
public enum LengthUnit implements EnumOption, ValueType {
    METRE("m", 1), KILOMETER("km", 1000), DECIMETER("dm", 0.1), CENTIMETER("cm", 0.01), MILLIMETER("mm", 0.001),
    INCH("in", 0.0254), FOOT("ft", 0.3048), YARD("yd", 0.9144), MILE("mi", 1609.344);

    /** The base unit conversions go through: the metre. */
    public static final LengthUnit PIVOT = METRE;

    private final String symbol;
    private final double factor;

    LengthUnit(String symbol, double factor) {
        this.symbol = symbol;
        this.factor = factor;
    }

    /** The size of this unit in metres. */
    public double getFactor() {
        return factor;
    }

    /** As {@link #getFactor()}: metres per unit. */
    public double getRatio() {
        return factor;
    }

    public String getSymbol() {
        return symbol;
    }

    /** {@code value} in this unit, expressed in {@code target}. */
    public double convert(double value, LengthUnit target) {
        return value * factor / target.factor;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
