package geometry;

import org.jogamp.vecmath.Tuple3d;

/** A point in 3D space, double precision. */
public class Point3d extends org.jogamp.vecmath.Point3d implements PointValue, PointSource, Frame3 {
    public Point3d() {
    }

    public Point3d(double x, double y, double z) {
        super(x, y, z);
    }

    public Point3d(double[] p) {
        super(p);
    }

    public Point3d(Tuple3d t) {
        super(t);
    }

    public Point3d(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }

    /** The vector from the origin to this point. */
    public Vector3d toVector() {
        return new Vector3d(this);
    }
}
