package unnamed;

/** Compares sizes of rectangles. */
public final class SizeMatcher {
    private SizeMatcher() {
    }

    /**
     * Whether a {@code width} x {@code height} rectangle has the edge lengths {@code a} and {@code b}
     * (either way round), each within the relative {@code tolerance}; {@code log} (may be null) hears why not.
     */
    public static boolean matches(double width, double height, double a, double b, double tolerance,
            java.util.function.Consumer<String> log) {
        boolean same = close(width, a, tolerance) && close(height, b, tolerance)
                || close(width, b, tolerance) && close(height, a, tolerance);
        if (!same && log != null) {
            log.accept("Size " + width + " x " + height + " does not match " + a + " x " + b);
        }
        return same;
    }

    private static boolean close(double x, double y, double tolerance) {
        return Math.abs(x - y) <= tolerance * Math.max(Math.abs(x), Math.abs(y));
    }
}
