package geometry;

import org.jogamp.vecmath.Tuple4d;

/** Four double values transformed together, e.g. two 2D points (x, y) and (z, w). */
public class Quad extends org.jogamp.vecmath.Vector4d {
    public Quad(double x, double y, double z, double w) {
        super(x, y, z, w);
    }

    public Quad(Tuple4d t) {
        super(t);
    }
}
