package geometry;

import org.jogamp.vecmath.Tuple2i;

/** An integer pair x, y: a pixel position or a size in pixels. */
public class Dimension2 extends org.jogamp.vecmath.Point2i {
    public Dimension2() {
    }

    public Dimension2(int x, int y) {
        super(x, y);
    }

    public Dimension2(Tuple2i t) {
        super(t);
    }
}
