package unnamed;

import java.util.List;

import geometry.ScenePoint;
import org.jogamp.vecmath.Vector3d;

/**
 * The region inside a planar polygon (its points in order), in the plane through the polygon's first point with
 * the polygon's (Newell) normal; an outline-only boundary holds only the polygon's edges.
 */
public class PolygonBoundary extends MapView {
    private final double[] u;
    private final double[] v;
    private final boolean outlineOnly;

    public PolygonBoundary(List<ScenePoint> points, boolean outlineOnly) {
        this.outlineOnly = outlineOnly;
        int n = points.size();
        u = new double[n];
        v = new double[n];
        if (n < 3) {
            return;
        }
        Vector3d normal = new Vector3d();
        for (int i = 0; i < n; i++) {
            ScenePoint a = points.get(i), b = points.get((i + 1) % n);
            normal.x += (a.y - b.y) * (a.z + b.z);
            normal.y += (a.z - b.z) * (a.x + b.x);
            normal.z += (a.x - b.x) * (a.y + b.y);
        }
        ScenePoint p0 = points.get(0), p1 = points.get(1);
        Vector3d x = new Vector3d(p1.x - p0.x, p1.y - p0.y, p1.z - p0.z);
        Vector3d y = new Vector3d();
        y.cross(normal, x);
        CoordinateFrame f = new CoordinateFrame();
        f.setOrigin(p0);
        f.setAxes(x, y, true, true);
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            ScenePoint p = points.get(i);
            u[i] = f.localX(p.x, p.y, p.z);
            v[i] = f.localY(p.x, p.y, p.z);
            minX = Math.min(minX, (float) u[i]);
            maxX = Math.max(maxX, (float) u[i]);
            minY = Math.min(minY, (float) v[i]);
            maxY = Math.max(maxY, (float) v[i]);
        }
        setExtent(f, minX, minY, maxX, maxY);
    }

    @Override
    public boolean isReady() {
        return u.length >= 3 && super.isReady();
    }

    @Override
    public boolean contains(double x, double y) {
        if (outlineOnly) {
            return edgeDistance(x, y) < 1e-6;
        }
        boolean in = false;
        for (int i = 0, j = u.length - 1; i < u.length; j = i++) {
            if ((v[i] > y) != (v[j] > y) && x < (u[j] - u[i]) * (y - v[i]) / (v[j] - v[i]) + u[i]) {
                in = !in;
            }
        }
        return in;
    }

    @Override
    protected double outsideDistance(double x, double y) {
        return edgeDistance(x, y);
    }

    private double edgeDistance(double x, double y) {
        double best = Double.POSITIVE_INFINITY;
        for (int i = 0, j = u.length - 1; i < u.length; j = i++) {
            double dx = u[i] - u[j], dy = v[i] - v[j];
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - u[j]) * dx + (y - v[j]) * dy) / len));
            best = Math.min(best, Math.hypot(x - (u[j] + t * dx), y - (v[j] + t * dy)));
        }
        return best;
    }
}
