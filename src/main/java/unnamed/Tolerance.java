package unnamed;

/** The accepted radius range; without bounds ({@code extremal} off) any radius is accepted. */
public class Tolerance {
    private boolean extremal;
    private double low;
    private double high;

    public Tolerance(boolean extremal, double low, double high) {
        set(extremal, low, high);
    }

    public void set(boolean extremal, double low, double high) {
        this.extremal = extremal;
        this.low = Math.min(low, high);
        this.high = Math.max(low, high);
    }

    public boolean isExtremal() {
        return extremal;
    }

    public double getLow() {
        return extremal ? low : 0.0;
    }

    public double getHigh() {
        return extremal ? high : Double.POSITIVE_INFINITY;
    }

    public boolean accepts(double radius) {
        return !Double.isNaN(radius) && radius >= getLow() && radius <= getHigh();
    }

    @Override
    public String toString() {
        return "[" + getLow() + ", " + getHigh() + "]";
    }
}
