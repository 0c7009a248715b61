package unnamed;

import java.util.List;

import geometry.Point3d;
import org.jogamp.vecmath.Tuple3f;

/** Statistics of point lists. */
public final class PointStats {
    private PointStats() {
    }

    /** The mean of the points (nulls skipped); null when there are none. */
    public static Point3d centroid(List<? extends Tuple3f> points) {
        if (points == null) {
            return null;
        }
        Point3d c = new Point3d();
        int n = 0;
        for (Tuple3f p : points) {
            if (p != null) {
                c.x += p.x;
                c.y += p.y;
                c.z += p.z;
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        c.scale(1.0 / n);
        return c;
    }
}
