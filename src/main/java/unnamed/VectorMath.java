package unnamed;

import geometry.Basis;
import geometry.Point3d;
import geometry.Vector3d;

import org.jogamp.vecmath.Tuple3d;

/** Vector helpers: cross products, offsets along directions, distances and a ray-plane intersection. */
public final class VectorMath {
    private VectorMath() {
    }

    /** A new basis vector along x (1, 0, 0). */
    public static Basis newBasis() {
        return new Basis(1, 0, 0);
    }

    /** The unit vector along z. */
    public static Vector3d unitZ() {
        return new Vector3d(0, 0, 1);
    }

    public static Vector3d cross(Tuple3d a, Tuple3d b) {
        Vector3d v = new Vector3d();
        v.cross(new Vector3d(a), new Vector3d(b));
        return v;
    }

    /** {@code p + t * dir}. */
    public static Point3d offsetPoint(Tuple3d p, Tuple3d dir, double t) {
        return new Point3d(p.x + t * dir.x, p.y + t * dir.y, p.z + t * dir.z);
    }

    public static Point3d addVector(Tuple3d p, Tuple3d v) {
        return offsetPoint(p, v, 1);
    }

    /** The unit vector pointing back along {@code dir} (from a target towards the viewer at {@code p}'s side). */
    public static Vector3d directionTo(Tuple3d p, Tuple3d dir) {
        Vector3d v = new Vector3d(-dir.x, -dir.y, -dir.z);
        if (v.length() > 0) {
            v.normalize();
        }
        return v;
    }

    /** Sets {@code out} to the unit direction of azimuth {@code azimuth} and elevation {@code elevation} (degrees). */
    public static void computeDirection(double azimuth, double elevation, Tuple3d out) {
        double az = Math.toRadians(azimuth);
        double el = Math.toRadians(elevation);
        out.set(Math.cos(el) * Math.sin(az), Math.cos(el) * Math.cos(az), Math.sin(el));
    }

    /**
     * Where the ray from {@code origin} along {@code dir} meets the plane through {@code planePoint} with
     * normal {@code normal}; null when parallel.
     */
    public static Point3d planeIntersect(Tuple3d planePoint, Tuple3d normal, Tuple3d origin, Tuple3d dir) {
        double d = normal.x * dir.x + normal.y * dir.y + normal.z * dir.z;
        if (Math.abs(d) < 1e-12) {
            return null;
        }
        double t = (normal.x * (planePoint.x - origin.x) + normal.y * (planePoint.y - origin.y)
                + normal.z * (planePoint.z - origin.z)) / d;
        return offsetPoint(origin, dir, t);
    }

    public static double distanceBetween(Tuple3d a, Tuple3d b) {
        return distance(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double squaredDistance(double x1, double y1, double z1, double x2, double y2, double z2) {
        double dx = x1 - x2, dy = y1 - y2, dz = z1 - z2;
        return dx * dx + dy * dy + dz * dz;
    }

    public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Math.sqrt(squaredDistance(x1, y1, z1, x2, y2, z2));
    }
}
