package unnamed;

/** A number with its unit, as number fields and table cells hand it on. */
public class NumericValue<T> extends Measure<T> {
    private static final long serialVersionUID = 1L;

    public NumericValue(Object unit, double value) {
        super(unit, value);
    }
}
