package geometry;

/** A 2D vector, double precision. */
public class Vector2d extends org.jogamp.vecmath.Vector2d {
    public Vector2d() {
    }

    public Vector2d(double x, double y) {
        super(x, y);
    }

    /**
     * Scales this vector to the given length.
     *
     * @return false (leaving the vector unchanged) if it has no direction
     */
    public boolean normalizeTo(double length) {
        double l = length();
        if (l == 0.0 || Double.isNaN(l)) {
            return false;
        }
        scale(length / l);
        return true;
    }
}
