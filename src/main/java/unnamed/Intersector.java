package unnamed;

import geometry.Point3d;
import geometry.Vector3d;

/** Intersections of pick rays with handle rings. */
public final class Intersector {
    private Intersector() {
    }

    /**
     * Where the ray from {@code from} through {@code to} meets the ring of {@code radius} about {@code axis}
     * through {@code center}: the point on the ring's plane, when it lies within {@code width} plus
     * {@code slop} times the radius of the ring; null otherwise (or for a ray parallel to the plane).
     * With {@code local} the result is relative to the centre.
     */
    public static Point3d intersect(Point3d center, Vector3d axis, double radius, double width, Point3d from, Point3d to,
            boolean local, double slop) {
        Vector3d n = new Vector3d(axis);
        n.normalize();
        Vector3d d = new Vector3d(to.x - from.x, to.y - from.y, to.z - from.z);
        double denom = n.dot(d);
        if (Math.abs(denom) < 1e-12) {
            return null;
        }
        double t = (n.x * (center.x - from.x) + n.y * (center.y - from.y) + n.z * (center.z - from.z)) / denom;
        Point3d p = new Point3d(from.x + t * d.x, from.y + t * d.y, from.z + t * d.z);
        double r = p.distance(center);
        if (Math.abs(r - radius) > width + slop * radius) {
            return null;
        }
        if (local) {
            p.sub(center);
        }
        return p;
    }
}
