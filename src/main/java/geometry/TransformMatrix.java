package geometry;

import org.jogamp.vecmath.Matrix4d;

/** A 4x4 transformation matrix, as used for a track's rotation. */
public class TransformMatrix extends Matrix4 {
    public TransformMatrix() {
    }

    public TransformMatrix(Matrix4d m) {
        super(m);
    }
}
