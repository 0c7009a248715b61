package unnamed;

/** Units of area, each with its symbol and its size in square metres; PIVOT is the base unit (m²). */
public enum AreaUnit implements EnumOption {
    PIVOT("m\u00b2", 1), METRE2("m\u00b2", 1), CENTIMETRE2("cm\u00b2", 1e-4), MILLIMETRE2("mm\u00b2", 1e-6),
    FOOT2("ft\u00b2", 0.09290304), HECTARE("ha", 10000);

    private final String symbol;
    private final double factor;

    AreaUnit(String symbol, double factor) {
        this.symbol = symbol;
        this.factor = factor;
    }

    /** The size of this unit in square metres. */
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
