package unnamed;

/** Small numeric helpers. */
public final class MathUtil {
    private MathUtil() {
    }

    /** {@code v} limited to [min, max]. */
    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }
}
