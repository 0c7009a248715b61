package unnamed;

import org.jogamp.vecmath.Tuple3f;

/** Small computations on float points. */
public final class PointMath {
    private PointMath() {
    }

    /** The distance between two points. */
    public static float distance(Tuple3f a, Tuple3f b) {
        float dx = a.x - b.x, dy = a.y - b.y, dz = a.z - b.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
