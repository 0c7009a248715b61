package geometry;

import org.jogamp.vecmath.Tuple2d;

/** A 2D point (or a pair such as a min/max span), double precision. */
public class Anchor extends org.jogamp.vecmath.Point2d {
    public Anchor() {
    }

    public Anchor(double x, double y) {
        super(x, y);
    }

    public Anchor(Tuple2d t) {
        super(t);
    }
}
