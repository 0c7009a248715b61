package unnamed;

import org.jogamp.vecmath.Tuple3d;

/** A pick ray: a frame at a point whose z axis is the ray's direction. */
public class HandleFrame extends CoordinateFrame {
    public HandleFrame(Tuple3d origin, Tuple3d direction) {
        setDirection(direction.x, direction.y, direction.z, false);
        setPosition(origin);
    }
}
