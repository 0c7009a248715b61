package geometry;

import org.jogamp.vecmath.Matrix3d;

/** A 3x3 matrix, e.g. the rotation part of a transform, double precision. */
public class Matrix3 extends Matrix3d {
    public Matrix3() {
    }

    public Matrix3(Matrix3d m) {
        super(m);
    }
}
