package unnamed;

import java.util.List;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

import geometry.Matrix4;
import geometry.Point3d;
import geometry.Point3f;

/**
 * Hit tests: a ray traced from a point through the items of a frame's scene, and the pointer against
 * points shown in a view. A trace's result holds the point hit, its distance off the ray and its
 * parameter along the ray.
 */
public class HitTester {
    /** The vertex hit, its distance from the ray, and its distance along the ray. */
    public Point3d hitPoint;
    public double hitDistance;
    public double hitParameter;
    /** The item hit. */
    public Anchor hitAnchor;

    /**
     * Traces the ray from {@code origin} along axis {@code axis} (0..2; downwards, or upwards with
     * {@code upward}) through the items of {@code frame}'s scene (its root assembly, plus display layer
     * {@code layer} when positive): the vertex nearest along the ray, at least {@code minDistance} from the
     * origin and within {@code tolerance} off the ray. Items equal to {@code exclude} and, with
     * {@code visibleOnly}, hidden ones are skipped; {@code nearest} false takes the farthest vertex. Null
     * when nothing is hit.
     */
    public static HitTester trace(Tuple3f origin, AccessRight frame, double minDistance, double tolerance, int axis,
            Object exclude, boolean upward, int layer, boolean visibleOnly, boolean nearest) {
        if (frame == null || origin == null) {
            return null;
        }
        double[] dir = new double[3];
        dir[Math.max(0, Math.min(2, axis))] = upward ? 1 : -1;
        HitTester best = null;
        Assembly root = frame.getScene().getRootAssembly(false);
        List<Anchor> items = root == null ? new java.util.ArrayList<>() : Assembly.collectAnchors(root);
        if (layer > 0) {
            items.addAll(Assembly.collectAnchors(frame.getScene().getLayer(layer)));
        }
        for (Anchor a : items) {
            if (a == exclude || visibleOnly && a.isHidden()) {
                continue;
            }
            for (Point3f v : a.getVertices()) {
                double dx = v.x - origin.x, dy = v.y - origin.y, dz = v.z - origin.z;
                double t = dx * dir[0] + dy * dir[1] + dz * dir[2];
                double off = Math.sqrt(Math.max(0, dx * dx + dy * dy + dz * dz - t * t));
                if (t < minDistance || off > tolerance) {
                    continue;
                }
                if (best == null || (nearest ? t < best.hitParameter : t > best.hitParameter)) {
                    best = new HitTester();
                    best.hitPoint = new Point3d(v);
                    best.hitDistance = off;
                    best.hitParameter = t;
                    best.hitAnchor = a;
                }
            }
        }
        return best;
    }

    /**
     * The index of the first of {@code points} (moved by {@code matrix} when given) shown within
     * {@code size} pixels of (x, y) in {@code factory}'s canvas; -1 if none.
     */
    public static int hit(int x, int y, List<? extends Tuple3f> points, Matrix4 matrix, AppearanceFactory factory,
            double size) {
        if (points == null || factory == null) {
            return -1;
        }
        for (int i = 0; i < points.size(); i++) {
            Point3d p = new Point3d(points.get(i));
            if (matrix != null) {
                matrix.transform(p);
            }
            Geometry2.Anchor a = factory.toAnchor(p);
            if (Math.hypot(a.x - x, a.y - y) <= size) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the point of {@code points} shown nearest (x, y) in {@code canvas}, within {@code tolerance} pixels; -1 if none. */
    public static int pickNearest(int x, int y, List<? extends Tuple3d> points, Matrix4 matrix, Canvas canvas,
            double tolerance) {
        if (points == null || canvas == null) {
            return -1;
        }
        AppearanceFactory f = AppearanceFactory.of(canvas);
        int best = -1;
        double bd = tolerance;
        for (int i = 0; i < points.size(); i++) {
            Point3d p = new Point3d(points.get(i));
            if (matrix != null) {
                matrix.transform(p);
            }
            Geometry2.Anchor a = f.toAnchor(p);
            double d = Math.hypot(a.x - x, a.y - y);
            if (d <= bd) {
                bd = d;
                best = i;
            }
        }
        return best;
    }
}
