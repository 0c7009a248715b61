package unnamed;

/** A measured value with its unit that knows its category and converts to other units. */
public class Quantity<U> extends Measure<U> {
    private static final long serialVersionUID = 1L;

    public Quantity(Object unit, double value) {
        super(unit, value);
    }

    public boolean isOfCategory(UnitCategory category) {
        return getCategory() == category;
    }

    /** The value expressed in {@code unit}. */
    public Number valueIn(Object unit) {
        return convertTo(unit);
    }
}
