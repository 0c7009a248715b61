package geometry;

import org.jogamp.vecmath.Tuple2f;

/** A 2D point, single precision. */
public class Point2f2 extends org.jogamp.vecmath.Point2f {
    public Point2f2() {
    }

    public Point2f2(float x, float y) {
        super(x, y);
    }

    public Point2f2(Tuple2f t) {
        super(t);
    }
}
