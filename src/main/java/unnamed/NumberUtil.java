package unnamed;

/** Comparisons of floating-point numbers within a tolerance. */
public final class NumberUtil {
    /** The relative tolerance of {@link #isClose(double, double)}. */
    public static final double DEFAULT_TOLERANCE = 1e-6;

    private NumberUtil() {
    }

    /** True if {@code a} and {@code b} differ by at most {@code tol} relative to the larger magnitude (or absolutely near zero). */
    public static boolean isClose(double a, double b, double tol) {
        if (a == b) {
            return true;
        }
        double diff = Math.abs(a - b);
        return diff <= tol || diff <= tol * Math.max(Math.abs(a), Math.abs(b));
    }

    public static boolean isClose(double a, double b) {
        return isClose(a, b, DEFAULT_TOLERANCE);
    }

    /** As {@link #isClose(double, double)}. */
    public static boolean nearlyEquals(double a, double b) {
        return isClose(a, b);
    }
}
