package geometry;

import org.jogamp.vecmath.Tuple3d;
import unnamed.Geometry2;

/**
 * A direction vector (e.g. a frame axis), double precision. It is the most specific of the
 * vector types (Vector3d, Translation, Geometry2.Translation), so it serves as any of them.
 */
public class Basis extends Geometry2.Translation {
    public Basis() {
    }

    public Basis(double x, double y, double z) {
        super(x, y, z);
    }

    public Basis(Tuple3d t) {
        super(t);
    }

    public Basis(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }
}
