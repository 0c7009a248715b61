package geometry;

import org.jogamp.vecmath.Tuple3d;
import unnamed.Geometry2;

/**
 * A point, double precision; made from two coordinates it lies in the z = 0 plane. It is the
 * most specific of the point types (Point3d, Layout, Geometry2.Layout), so it serves as any of them.
 */
public class Point extends Geometry2.Layout {
    public Point() {
    }

    public Point(double x, double y) {
        super(x, y, 0.0);
    }

    public Point(double x, double y, double z) {
        super(x, y, z);
    }

    public Point(Tuple3d t) {
        super(t);
    }
}
