package geometry;

import org.jogamp.vecmath.Tuple3d;

/** A point in 3D space, single precision. */
public class Point3f extends org.jogamp.vecmath.Point3f implements Tuple3f {
    public Point3f() {
    }

    public Point3f(float x, float y, float z) {
        super(x, y, z);
    }

    public Point3f(double x, double y, double z) {
        super((float) x, (float) y, (float) z);
    }

    public Point3f(float[] p) {
        super(p);
    }

    public Point3f(Tuple3d t) {
        super(t);
    }

    public Point3f(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }

    /** This point in double precision. */
    public Point3d toPoint3d() {
        return new Point3d(this);
    }

    /** The vector from the origin to this point. */
    public Vector3d toVector() {
        return new Vector3d(this);
    }
}
