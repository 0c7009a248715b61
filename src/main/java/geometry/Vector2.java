package geometry;

/** A 2D vector, double precision. */
public class Vector2 extends org.jogamp.vecmath.Vector2d {
    public Vector2(double x, double y) {
        super(x, y);
    }
}
