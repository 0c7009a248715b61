package geometry;

import org.jogamp.vecmath.Tuple2f;

/** A 2D handle vector (x, y); as a rotation handle it points at angle atan2(y, x). */
public class InputHandle extends org.jogamp.vecmath.Vector2f {
    public InputHandle(float x, float y) {
        super(x, y);
    }

    public InputHandle(Tuple2f t) {
        super(t);
    }
}
