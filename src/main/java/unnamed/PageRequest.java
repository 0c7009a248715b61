package unnamed;

/** A pair of values in a given order: a range (minimum, maximum) or a size (width, height). */
public class PageRequest {
    private final double min;
    private final double max;

    public PageRequest(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public PageRequest(PageRequest other) {
        this(other.min, other.max);
    }

    /** The first value. */
    public double getMin() {
        return min;
    }

    /** The second value. */
    public double getMax() {
        return max;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageRequest && ((PageRequest) o).min == min && ((PageRequest) o).max == max;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(min) * 31 + Double.hashCode(max);
    }
}
