package geometry;

import org.jogamp.vecmath.Matrix3d;

/**
 * A 3x3 matrix: a 2D affine transform in homogeneous coordinates (x, y, 1), or a 3D rotation.
 */
public class AffineMatrix extends Matrix3d {
    public AffineMatrix() {
    }

    public AffineMatrix(Matrix3d m) {
        super(m);
    }
}
