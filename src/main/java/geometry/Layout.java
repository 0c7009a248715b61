package geometry;

import org.jogamp.vecmath.Tuple3d;

/** A double x, y, z location, e.g. of a placed item. */
public class Layout extends Point3d {
    public Layout() {
    }

    public Layout(double x, double y, double z) {
        super(x, y, z);
    }

    public Layout(double[] p) {
        super(p);
    }

    public Layout(Tuple3d t) {
        super(t);
    }

    public Layout(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }
}
