package geometry;

import org.jogamp.vecmath.Tuple2f;

/** A 2D point in pixel (image or component) coordinates, single precision. */
public class PixelPoint extends org.jogamp.vecmath.Point2f {
    public PixelPoint() {
    }

    public PixelPoint(float x, float y) {
        super(x, y);
    }

    public PixelPoint(Tuple2f t) {
        super(t);
    }
}
