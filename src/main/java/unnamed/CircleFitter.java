package unnamed;

import geometry.Anchor;
import geometry.Point3d;

import org.jogamp.vecmath.Tuple3d;

/** Bounds of points (their box, centre and spans), as used to seed circle fits and to frame surfaces. */
public class CircleFitter {
    private final Point3d min = new Point3d(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
    private final Point3d max = new Point3d(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
    private int count;

    /** Adds a 2D point (z = 0). */
    public void addPoint(double x, double y) {
        addPoint(x, y, 0);
    }

    public void addPoint(double x, double y, double z) {
        min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
        max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
        count++;
    }

    public void include(Tuple3d p) {
        addPoint(p.x, p.y, p.z);
    }

    /** Whether a point was added. */
    public boolean isComplete() {
        return count > 0;
    }

    /** True for bounds with a point and a span above zero in x or y. */
    public static boolean isValid(CircleFitter f) {
        return f != null && f.isComplete() && (f.getSpanX() > 0 || f.getSpanY() > 0);
    }

    public Point3d getMin() {
        return new Point3d(min);
    }

    public Point3d getMax() {
        return new Point3d(max);
    }

    public int getCount() {
        return count;
    }

    public double getSpanX() {
        return count == 0 ? 0 : max.x - min.x;
    }

    public double getSpanY() {
        return count == 0 ? 0 : max.y - min.y;
    }

    /** The centre of the box in the XY plane. */
    public Anchor getCenter() {
        return new Anchor((min.x + max.x) / 2, (min.y + max.y) / 2);
    }
}
