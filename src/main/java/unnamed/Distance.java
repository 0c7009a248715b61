package unnamed;

/** A mutable distance, usable from lambdas. */
public class Distance {
    private double value;

    public Distance(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        this.value = value;
    }
}
