package geometry;

import org.jogamp.vecmath.Tuple3d;
import unnamed.Geometry2;

/** A point of a shape's outline or path in the scene, single precision. */
public class ScenePoint extends Geometry2.Point3f {
    public ScenePoint() {
    }

    public ScenePoint(float x, float y, float z) {
        super(x, y, z);
    }

    public ScenePoint(Tuple3d t) {
        super(t);
    }

    public ScenePoint(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }
}
