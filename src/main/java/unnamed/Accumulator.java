package unnamed;

/** A mutable double, for sums built inside lambdas. */
public class Accumulator {
    private double value;

    public Accumulator(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        this.value = value;
    }

    public void add(double d) {
        value += d;
    }
}
