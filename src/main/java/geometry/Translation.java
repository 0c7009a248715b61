package geometry;

import org.jogamp.vecmath.Tuple3d;

/** A displacement or direction in 3D space, double precision. */
public class Translation extends Vector3d {
    public Translation() {
    }

    public Translation(double x, double y, double z) {
        super(x, y, z);
    }

    public Translation(double[] v) {
        super(v);
    }

    public Translation(Tuple3d t) {
        super(t);
    }

    public Translation(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }
}
