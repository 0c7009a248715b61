package geometry;

import org.jogamp.vecmath.Tuple3d;

/** A vector in 3D space, double precision. */
public class Vector3d extends org.jogamp.vecmath.Vector3d implements Directional {
    public Vector3d() {
    }

    public Vector3d(double x, double y, double z) {
        super(x, y, z);
    }

    public Vector3d(double[] v) {
        super(v);
    }

    public Vector3d(Tuple3d t) {
        super(t);
    }

    public Vector3d(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }
}
