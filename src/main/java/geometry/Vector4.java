package geometry;

import org.jogamp.vecmath.Tuple4d;

/** A four-component vector (e.g. homogeneous coordinates or a rectangle x, y, width, height). */
public class Vector4 extends org.jogamp.vecmath.Vector4d {
    public Vector4() {
    }

    public Vector4(double x, double y, double z, double w) {
        super(x, y, z, w);
    }

    public Vector4(Tuple4d t) {
        super(t);
    }
}
