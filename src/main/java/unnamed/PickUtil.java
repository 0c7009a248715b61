package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/** Picks the vertex or edge of a polygon under a screen point of a canvas. */
public final class PickUtil {
    private PickUtil() {
    }

    private static double rayDistance(Point3d o, Vector3d d, double x, double y, double z) {
        double px = x - o.x, py = y - o.y, pz = z - o.z;
        double t = Math.max(0, px * d.x + py * d.y + pz * d.z);
        double ex = px - t * d.x, ey = py - t * d.y, ez = pz - t * d.z;
        return Math.sqrt(ex * ex + ey * ey + ez * ez);
    }

    /**
     * The index of the vertex nearest the ray through (x, y) within {@code tolerance} pixels, or -1;
     * with {@code nearest} false the first one within reach. {@code frame} is not used: points are world points.
     */
    public static int pickVertex(int x, int y, List<? extends Tuple3d> points, Object frame, boolean nearest,
            Canvas canvas, double tolerance) {
        Point3d o = new Point3d();
        Vector3d d = new Vector3d();
        canvas.pickRay(x, y, o, d);
        double reach = tolerance * canvas.getPixelScale();
        int best = -1;
        double bestDist = reach;
        for (int i = 0; i < points.size(); i++) {
            Tuple3d p = points.get(i);
            double dist = rayDistance(o, d, p.x, p.y, p.z);
            if (dist <= bestDist) {
                if (!nearest) {
                    return i;
                }
                best = i;
                bestDist = dist;
            }
        }
        return best;
    }

    /** The index i of the edge from point i to point i + 1 (closing the polygon) nearest the ray, or -1. */
    public static int pickEdge(int x, int y, List<? extends Tuple3d> points, Object frame, Canvas canvas,
            double tolerance) {
        Point3d o = new Point3d();
        Vector3d d = new Vector3d();
        canvas.pickRay(x, y, o, d);
        double reach = tolerance * canvas.getPixelScale();
        int best = -1;
        int n = points.size();
        for (int i = 0; i < n && n > 1; i++) {
            Tuple3d a = points.get(i);
            Tuple3d b = points.get((i + 1) % n);
            for (int s = 0; s <= 20; s++) {
                double t = s / 20.0;
                double dist = rayDistance(o, d, a.x + t * (b.x - a.x), a.y + t * (b.y - a.y), a.z + t * (b.z - a.z));
                if (dist <= reach) {
                    reach = dist;
                    best = i;
                }
            }
        }
        return best;
    }
}
