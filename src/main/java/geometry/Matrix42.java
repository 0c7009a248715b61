package geometry;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;

/** An affine placement matrix (rotation and translation) of a scene item, 4x4 double precision. */
public class Matrix42 extends Matrix4 {
    public Matrix42() {
    }

    public Matrix42(double[] v) {
        super(v);
    }

    public Matrix42(Matrix4d m) {
        super(m);
    }

    public Matrix42(Matrix4f m) {
        super(m);
    }
}
