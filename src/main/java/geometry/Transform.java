package geometry;

import org.jogamp.vecmath.Matrix4d;

/** A 4x4 transform applied to stored points when a state is restored. */
public class Transform extends Matrix4 {
    public Transform() {
    }

    public Transform(Matrix4d m) {
        super(m);
    }
}
