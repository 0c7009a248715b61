package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Vector2d;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.Node;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.loaders.objectfile.ObjectFile;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple2d;
import org.jogamp.vecmath.Tuple2f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/**
 * Vector and point geometry: dot and cross products, distances, directions, offsets, projections
 * onto lines and planes and line/plane intersections, for double ({@link Tuple3d}) and float
 * ({@link Tuple3f}) tuples; plus a few helpers for shapes and text.
 * <p>
 * Computed points are {@link Geometry2.Layout}s (serving as Point3d and Layout) and vectors
 * {@link Basis} (the most specific vector type, serving as Vector3d and Translation); methods that
 * move a given point return a copy of the same class as that point.
 */
public final class GeometryUtil {
    /** Ratio of a square's diagonal to its side: how far a corner lies from the centre, per half side. */
    public static final double arcFactor = Math.sqrt(2.0);

    private static final double EPS = 1e-12;

    private GeometryUtil() {
    }

    // ---- conversions -------------------------------------------------------------------------

    private static Vector3d v(Tuple3d t) {
        return new Vector3d(t);
    }

    private static Vector3d v(Tuple3f t) {
        return new Vector3d(t);
    }

    private static Basis vec(Tuple3d t) {
        return new Basis(t);
    }

    private static Geometry2.Layout pt(Tuple3d t) {
        return new Geometry2.Layout(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Tuple3d> T copy(T t) {
        return (T) t.clone();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Tuple3f> T copy(T t) {
        return (T) t.clone();
    }

    private static Vector3d unit(Vector3d d) {
        double l = d.length();
        if (l > EPS) {
            d.scale(1.0 / l);
        }
        return d;
    }

    /** Degrees to radians. */
    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** An angle in radians as degrees, for display. */
    public static double toDisplayAngle(double radians) {
        return Math.toDegrees(radians);
    }

    /** An angle in radians brought into (-pi, pi]. */
    public static double toRotationAngle(double radians) {
        double a = Math.IEEEremainder(radians, 2.0 * Math.PI);
        return a <= -Math.PI ? a + 2.0 * Math.PI : a;
    }

    /** A value used as a length: its magnitude. */
    public static double toLength(double value) {
        return Math.abs(value);
    }

    /** A value rounded to six decimals (drops floating-point noise before formatting). */
    public static double round(double value) {
        return Math.round(value * 1e6) / 1e6;
    }

    // ---- products ----------------------------------------------------------------------------

    public static double dot(double ax, double ay, double az, double bx, double by, double bz) {
        return ax * bx + ay * by + az * bz;
    }

    public static double dot(Tuple3d a, Tuple3d b) {
        return dot(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double dot(Tuple3f a, Tuple3f b) {
        return dot(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double dot(Tuple3d a, Tuple3f b) {
        return dot(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double dot(Tuple3f a, Tuple3d b) {
        return dot(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double dotProduct(Tuple3d a, Tuple3d b) {
        return dot(a, b);
    }

    private static Vector3d crossV(Vector3d a, Vector3d b) {
        Vector3d c = new Vector3d();
        c.cross(a, b);
        return c;
    }

    /** The cross product a x b. */
    public static Basis cross(Tuple3d a, Tuple3d b) {
        return vec(crossV(v(a), v(b)));
    }

    public static Basis cross(Tuple3d a, Tuple3f b) {
        return vec(crossV(v(a), v(b)));
    }

    public static Basis cross(Tuple3f a, Tuple3d b) {
        return vec(crossV(v(a), v(b)));
    }

    /** For two points (ClusterGroup.mergeClusters): the unit direction from a to b. */
    public static Basis cross(Tuple3f a, Tuple3f b) {
        Vector3d d = v(b);
        d.sub(v(a));
        return vec(unit(d));
    }

    /** The angle in radians between two vectors. */
    public static double angle(Tuple3d a, Tuple3d b) {
        return v(a).angle(v(b));
    }

    /** For two points (ClusterGroup.mergeClusters, held to a distance tolerance): the distance between them. */
    public static double angle(Tuple3f a, Tuple3f b) {
        Vector3d d = v(b);
        d.sub(v(a));
        return d.length();
    }

    /**
     * Whether two directions are parallel within the cosine {@code minCos}; with
     * {@code eitherSense} opposite directions count too.
     */
    public static boolean isAligned(Tuple3d a, Tuple3d b, double minCos, boolean eitherSense) {
        double la = v(a).length(), lb = v(b).length();
        if (la < EPS || lb < EPS) {
            return false;
        }
        double c = dot(a, b) / (la * lb);
        return (eitherSense ? Math.abs(c) : c) >= minCos;
    }

    public static boolean isAligned(Tuple3f a, Tuple3d b, double minCos, boolean eitherSense) {
        return isAligned(v(a), b, minCos, eitherSense);
    }

    /** Whether the vector can serve as an axis: finite and not zero. */
    public static boolean isValidAxis(Tuple3d axis) {
        if (axis == null || !Double.isFinite(axis.x) || !Double.isFinite(axis.y) || !Double.isFinite(axis.z)) {
            return false;
        }
        return v(axis).length() > EPS;
    }

    // ---- distances ---------------------------------------------------------------------------

    public static double distance(double ax, double ay, double az, double bx, double by, double bz) {
        return Math.sqrt(distanceSquared(ax, ay, az, bx, by, bz));
    }

    private static double distanceSquared(double ax, double ay, double az, double bx, double by, double bz) {
        double dx = bx - ax, dy = by - ay, dz = bz - az;
        return dx * dx + dy * dy + dz * dz;
    }

    public static double distance(Tuple3d a, Tuple3d b) {
        return distance(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double distance(Tuple3f a, Tuple3f b) {
        return distance(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double distance(Tuple3d a, Tuple3f b) {
        return distance(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public static double distance(Tuple3f a, Tuple3d b) {
        return distance(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** The distance between two 2D points. */
    public static float distance(Tuple2f a, Tuple2f b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    public static double distance(Tuple2d a, Tuple2d b) {
        return Math.hypot(b.x - a.x, b.y - a.y);
    }

    public static double distanceBetween(Tuple3f a, Tuple3f b) {
        return distance(a, b);
    }

    public static double distanceBetween(Tuple3d a, Tuple3d b) {
        return distance(a, b);
    }

    public static double distanceTo(Tuple3d a, Tuple3f b) {
        return distance(a, b);
    }

    public static double distanceTo(Tuple3d a, Tuple3d b) {
        return distance(a, b);
    }

    public static double distanceSquared(Tuple3d a, Tuple3d b) {
        return distanceSquared(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** The signed distance of p from the plane through {@code origin} with the given normal. */
    public static double planeDistance(Tuple3d p, Tuple3d origin, Tuple3d normal) {
        Vector3d d = v(p);
        d.sub(origin);
        return d.dot(unit(v(normal)));
    }

    public static double planeDistance(Tuple3f p, Tuple3d origin, Tuple3d normal) {
        return planeDistance(v(p), origin, normal);
    }

    /** The distance of point p from the line through c along direction e. */
    public static double computeDistance(double px, double py, double pz, double cx, double cy, double cz,
            double ex, double ey, double ez) {
        Vector3d d = new Vector3d(px - cx, py - cy, pz - cz);
        Vector3d e = unit(new Vector3d(ex, ey, ez));
        d.scaleAdd(-d.dot(e), e, d);
        return d.length();
    }

    /** The distance of point c from the line through p along direction a. */
    public static double projectionDistance(double px, double py, double pz, double cx, double cy, double cz,
            double ax, double ay, double az) {
        return computeDistance(cx, cy, cz, px, py, pz, ax, ay, az);
    }

    /** The distance of point p from the axis through {@code origin} along {@code axis}. */
    public static double distanceToAxis(Tuple3f p, Tuple3d origin, Tuple3d axis) {
        return computeDistance(p.x, p.y, p.z, origin.x, origin.y, origin.z, axis.x, axis.y, axis.z);
    }

    public static double distanceToAxis(Tuple3d p, Tuple3d origin, Tuple3d axis) {
        return computeDistance(p.x, p.y, p.z, origin.x, origin.y, origin.z, axis.x, axis.y, axis.z);
    }

    /** The signed length of vector d along the axis a (its coordinate on that axis). */
    public static double distanceToAxis(double dx, double dy, double dz, double ax, double ay, double az) {
        return projectLength(dx, dy, dz, ax, ay, az);
    }

    /** The signed length of vector d projected on direction u. */
    public static double projectLength(double dx, double dy, double dz, double ux, double uy, double uz) {
        double l = Math.sqrt(ux * ux + uy * uy + uz * uz);
        return l < EPS ? 0.0 : dot(dx, dy, dz, ux, uy, uz) / l;
    }

    public static float projectLength(Tuple3d d, Tuple3d u) {
        return (float) projectLength(d.x, d.y, d.z, u.x, u.y, u.z);
    }

    // ---- vectors between points --------------------------------------------------------------

    /** The vector from a to b. */
    public static Basis vectorBetween(Tuple3d a, Tuple3d b) {
        return new Basis(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    public static Basis vectorBetween(double ax, double ay, double az, double bx, double by, double bz) {
        return new Basis(bx - ax, by - ay, bz - az);
    }

    /** The difference a - b. */
    public static Basis difference(Tuple3d a, Tuple3d b) {
        return vectorBetween(b, a);
    }

    public static Basis difference(double ax, double ay, double az, double bx, double by, double bz) {
        return vectorBetween(bx, by, bz, ax, ay, az);
    }

    /** The difference a - b. */
    public static Basis subtract(Tuple3d a, Tuple3d b) {
        return vectorBetween(b, a);
    }

    public static Basis subtract(Tuple3f a, Tuple3d b) {
        return vectorBetween(b, v(a));
    }

    /** The offset that takes point a to point b (b - a). */
    public static Basis offset(Tuple3d a, Tuple3d b) {
        return vectorBetween(a, b);
    }

    /** The unit vector from a to b, or null where the points coincide. */
    public static Basis direction(Tuple3d a, Tuple3d b) {
        Basis d = vectorBetween(a, b);
        if (d.length() < EPS) {
            return null;
        }
        d.normalize();
        return d;
    }

    public static Basis direction(Tuple3f a, Tuple3f b) {
        return direction(v(a), v(b));
    }

    /** The unit vector from a to b (the normal of the plane through a that b faces). */
    public static Basis planeNormal(Tuple3d a, Tuple3d b) {
        return direction(a, b);
    }

    public static Basis toDirection(Tuple3f a, Tuple3d b) {
        return direction(v(a), b);
    }

    public static Basis toDirection(Tuple3d a, Tuple3d b) {
        return direction(a, b);
    }

    /** The 2D vector from a to b. */
    public static Vector2d between(Anchor a, Anchor b) {
        return new Vector2d(b.x - a.x, b.y - a.y);
    }

    /** The part of v normal to {@code reference}, as a unit vector (null if v is along it). */
    public static Basis perpendicular(Tuple3d v, Tuple3d reference) {
        return projectOnPlane(v, reference, true);
    }

    /** v with its component along {@code normal} removed; with {@code normalize} as a unit vector. */
    public static Basis projectOnPlane(Tuple3d v, Tuple3d normal, boolean normalize) {
        Vector3d n = unit(v(normal));
        Vector3d r = v(v);
        r.scaleAdd(-r.dot(n), n, r);
        if (normalize) {
            if (r.length() < EPS) {
                return null;
            }
            r.normalize();
        }
        return vec(r);
    }

    public static Basis projectOnPlane(Tuple3f v, Tuple3d normal, boolean normalize) {
        return projectOnPlane(v(v), normal, normalize);
    }

    // ---- unit axes -----------------------------------------------------------------------------

    public static Basis unitX() {
        return new Basis(1.0, 0.0, 0.0);
    }

    public static Basis unitY() {
        return new Basis(0.0, 1.0, 0.0);
    }

    public static Basis unitZ() {
        return new Basis(0.0, 0.0, 1.0);
    }

    public static Basis xAxis() {
        return unitX();
    }

    public static Basis yAxis() {
        return unitY();
    }

    public static Basis zAxis() {
        return unitZ();
    }

    /** The default look-at (spin) axis: world up, +Y. */
    public static Basis getDefaultTarget() {
        return unitY();
    }

    /** The neutral axis: world up, +Y. */
    public static Basis defaultVector() {
        return new Basis(0.0, 1.0, 0.0);
    }

    /** The default reference direction: +X. */
    public static Basis defaultBasis() {
        return new Basis(1.0, 0.0, 0.0);
    }

    /** The x axis of the identity frame. */
    public static Basis identityBasis() {
        return new Basis(1.0, 0.0, 0.0);
    }

    /** The y axis of the identity frame. */
    public static Basis identityBasis2() {
        return new Basis(0.0, 1.0, 0.0);
    }

    /** The z axis of the identity frame. */
    public static Basis identityBasis3() {
        return new Basis(0.0, 0.0, 1.0);
    }

    // ---- points --------------------------------------------------------------------------------

    /** The midpoint of a and b, of a's class. */
    public static <T extends Tuple3d> T midpoint(T a, T b) {
        T m = copy(a);
        m.interpolate(a, b, 0.5);
        return m;
    }

    public static <T extends Tuple3f> T midpoint(T a, T b) {
        T m = copy(a);
        m.interpolate(a, b, 0.5f);
        return m;
    }

    public static Geometry2.Layout center(Tuple3d a, Tuple3d b) {
        return pt(midpoint(v(a), v(b)));
    }

    /** The point {@code distance} from p along {@code dir}, of p's class. */
    public static <T extends Tuple3d> T offset(T p, Tuple3d dir, double distance) {
        T r = copy(p);
        r.scaleAdd(distance, unit(v(dir)), r);
        return r;
    }

    public static <T extends Tuple3d> T offset(T p, Tuple3f dir, double distance) {
        return offset(p, v(dir), distance);
    }

    public static <T extends Tuple3d> T offsetPoint(T p, Tuple3d dir, double distance) {
        return offset(p, dir, distance);
    }

    public static <T extends Tuple3d> T a(T p, Tuple3d dir, double distance) {
        return offset(p, dir, distance);
    }

    /** p moved by v, of p's class. */
    public static <T extends Tuple3d> T translate(T p, Tuple3d v) {
        T r = copy(p);
        r.add(v);
        return r;
    }

    public static <T extends Tuple3d> T addOffset(T p, Tuple3d v) {
        return translate(p, v);
    }

    /** The point p + v. */
    public static Geometry2.Layout toPoint(Tuple3f p, Tuple3d v) {
        return translate(pt(v(p)), v);
    }

    public static Geometry2.Layout toPoint(Tuple3d p, Tuple3d v) {
        return translate(pt(p), v);
    }

    /** The parameter s at which line (p, d) comes closest to line (q, e); NaN where they are parallel. */
    private static double closestParam(Vector3d p, Vector3d d, Vector3d q, Vector3d e) {
        Vector3d w = new Vector3d(p);
        w.sub(q);
        double a = d.dot(d), b = d.dot(e), c = e.dot(e), dd = d.dot(w), ee = e.dot(w);
        double den = a * c - b * b;
        return Math.abs(den) < EPS * a * c ? Double.NaN : (b * ee - c * dd) / den;
    }

    private static Vector3d along(Vector3d p, Vector3d d, double s) {
        Vector3d r = new Vector3d(p);
        r.scaleAdd(s, d, r);
        return r;
    }

    /** The point of line (p, d) closest to point q. */
    private static Vector3d project(Vector3d p, Vector3d d, Vector3d q) {
        Vector3d w = new Vector3d(q);
        w.sub(p);
        double a = d.dot(d);
        return a < EPS ? new Vector3d(p) : along(p, d, w.dot(d) / a);
    }

    /**
     * The point of line (a, da) closest to line (b, db); where the lines are parallel, the
     * projection of b onto line a. Of a's class.
     */
    public static <T extends Tuple3d> T reflect(T a, Tuple3d da, Tuple3f b, Tuple3d db) {
        T r = copy(a);
        r.set(closest(v(a), v(da), v(b), v(db)));
        return r;
    }

    public static <T extends Tuple3f> T reflect(T a, Tuple3d da, Tuple3f b, Tuple3d db) {
        T r = copy(a);
        r.set(closest(v(a), v(da), v(b), v(db)));
        return r;
    }

    private static Vector3d closest(Vector3d p, Vector3d d, Vector3d q, Vector3d e) {
        double s = closestParam(p, d, q, e);
        return Double.isNaN(s) ? project(p, d, q) : along(p, d, s);
    }

    /**
     * The orthogonal projection of p onto the plane through {@code planePoint} with the given
     * normal; with {@code mirror}, p's mirror image in that plane. Of planePoint's class.
     */
    public static <T extends Tuple3d> T intersect(T planePoint, Tuple3f p, Tuple3d normal, boolean mirror) {
        T r = copy(planePoint);
        r.set(mirrorOrProject(v(planePoint), v(p), v(normal), mirror));
        return r;
    }

    public static <T extends Tuple3f> T intersect(T planePoint, Tuple3f p, Tuple3d normal, boolean mirror) {
        T r = copy(planePoint);
        r.set(mirrorOrProject(v(planePoint), v(p), v(normal), mirror));
        return r;
    }

    private static Vector3d mirrorOrProject(Vector3d o, Vector3d p, Vector3d normal, boolean mirror) {
        Vector3d n = unit(normal);
        Vector3d w = new Vector3d(p);
        w.sub(o);
        return along(p, n, -(mirror ? 2.0 : 1.0) * w.dot(n));
    }

    /**
     * Where the line through {@code linePoint} along {@code lineDir} meets the plane through
     * {@code planePoint} with normal {@code planeNormal}; null if the line runs parallel to it.
     */
    public static Geometry2.Layout intersectPlane(Tuple3d planePoint, Tuple3d planeNormal, Tuple3d linePoint,
            Tuple3d lineDir) {
        Vector3d n = v(planeNormal), d = v(lineDir);
        double den = n.dot(d);
        if (Math.abs(den) < EPS) {
            return null;
        }
        Vector3d w = v(planePoint);
        w.sub(linePoint);
        return pt(along(v(linePoint), d, w.dot(n) / den));
    }

    public static Geometry2.Layout intersectPlane(Tuple3f planePoint, Tuple3d planeNormal, Tuple3d linePoint,
            Tuple3d lineDir) {
        return intersectPlane(v(planePoint), planeNormal, linePoint, lineDir);
    }

    /** The point p moved along {@code dir} onto the plane (planePoint, planeNormal); see {@link #intersectPlane}. */
    public static Geometry2.Layout project(Tuple3d planePoint, Tuple3d planeNormal, Tuple3f p, Tuple3d dir) {
        return intersectPlane(planePoint, planeNormal, v(p), dir);
    }

    public static Geometry2.Layout projectOnPlane(Tuple3f planePoint, Tuple3d planeNormal, Tuple3d linePoint,
            Tuple3d lineDir) {
        return intersectPlane(v(planePoint), planeNormal, linePoint, lineDir);
    }

    /**
     * The point of the line through a and b closest to the ray (origin, dir); null if they run
     * parallel.
     */
    public static Geometry2.Layout intersectLine(Tuple3d a, Tuple3d b, Tuple3d origin, Tuple3d dir) {
        Vector3d d = v(b);
        d.sub(a);
        double s = closestParam(v(a), d, v(origin), v(dir));
        return Double.isNaN(s) ? null : pt(along(v(a), d, s));
    }

    public static Geometry2.Layout intersectLine(Tuple3f a, Tuple3f b, Tuple3d origin, Tuple3d dir) {
        return intersectLine(v(a), v(b), origin, dir);
    }

    /**
     * The point of the axis (axisPoint, axisDir) closest to the ray (origin, dir); with
     * {@code forwardOnly}, a ray pointing away from the axis gives the point closest to its origin.
     */
    public static Geometry2.Layout closestPointOnAxis(Tuple3d origin, Tuple3d dir, Tuple3d axisPoint, Tuple3d axisDir,
            boolean forwardOnly) {
        Vector3d p = v(axisPoint), d = v(axisDir), q = v(origin), e = v(dir);
        double t = closestParam(q, e, p, d);
        if (Double.isNaN(t) || forwardOnly && t < 0.0) {
            return pt(project(p, d, q));
        }
        return pt(project(p, d, along(q, e, t)));
    }

    public static Geometry2.Layout closestPointOnAxis(Tuple3d origin, Tuple3d dir, Tuple3f axisPoint, Tuple3d axisDir,
            boolean forwardOnly) {
        return closestPointOnAxis(origin, dir, v(axisPoint), axisDir, forwardOnly);
    }

    /** The shortest distance between the line (origin, dir) and the axis (axisPoint, axisDir). */
    public static double rayAxisDistance(Tuple3d origin, Tuple3d dir, Tuple3d axisPoint, Tuple3d axisDir) {
        Vector3d p = v(origin), d = v(dir), q = v(axisPoint), e = v(axisDir);
        double s = closestParam(p, d, q, e);
        Vector3d a = Double.isNaN(s) ? p : along(p, d, s);
        Vector3d b = project(q, e, a);
        b.sub(a);
        return b.length();
    }

    public static double rayAxisDistance(Tuple3d origin, Tuple3d dir, Tuple3f axisPoint, Tuple3d axisDir) {
        return rayAxisDistance(origin, dir, v(axisPoint), axisDir);
    }

    /**
     * p transformed about the pivot {@code reference}: rotated (and scaled) by {@code rotation}
     * around the pivot, then moved by the translation of {@code translation}; null if an input is
     * missing.
     */
    public static Geometry2.Layout transformPoint(Tuple3d reference, Matrix4d rotation, Tuple3f p,
            Matrix4d translation) {
        if (reference == null || rotation == null || p == null || translation == null) {
            return null;
        }
        Vector3d w = v(p);
        w.sub(reference);
        rotation.transform(w);
        w.add(reference);
        w.add(new Vector3d(translation.m03, translation.m13, translation.m23));
        return pt(w);
    }

    // ---- shapes and text ---------------------------------------------------------------------

    /** Loads the shapes of a Wavefront OBJ file (a path, or a resource name) into one Shape3D. */
    public static Shape3D loadShape(String name) {
        try {
            File file = new File(name);
            URL url = file.isFile() ? file.toURI().toURL()
                    : GeometryUtil.class.getResource(name.startsWith("/") ? name : "/" + name);
            if (url == null) {
                throw new FileNotFoundException(name);
            }
            Shape3D shape = new Shape3D();
            collect(new ObjectFile(ObjectFile.RESIZE).load(url).getSceneGroup(), shape);
            return shape;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void collect(Node node, Shape3D into) {
        if (node instanceof Shape3D) {
            Shape3D s = (Shape3D) node;
            for (int i = 0; i < s.numGeometries(); i++) {
                if (into.getGeometry() == null) {
                    into.setGeometry(s.getGeometry(i));
                } else {
                    into.addGeometry(s.getGeometry(i));
                }
            }
        } else if (node instanceof Group) {
            for (int i = 0; i < ((Group) node).numChildren(); i++) {
                collect(((Group) node).getChild(i), into);
            }
        }
    }

    /** Gives the shape the appearance and returns it. */
    public static Shape3D applyAppearance(Shape3D shape, Appearance appearance) {
        shape.setAppearance(appearance);
        return shape;
    }

    /** Sets the shape's geometry: a Java3D {@link Geometry}, or an array or list of them. */
    public static void setGeometry(Shape3D shape, Object geometry) {
        shape.removeAllGeometries();
        if (geometry instanceof Geometry) {
            shape.addGeometry((Geometry) geometry);
        } else if (geometry instanceof Geometry[]) {
            for (Geometry g : (Geometry[]) geometry) {
                shape.addGeometry(g);
            }
        } else if (geometry instanceof Iterable) {
            for (Object g : (Iterable<?>) geometry) {
                shape.addGeometry((Geometry) g);
            }
        } else {
            throw new IllegalArgumentException("Not a geometry: " + geometry);
        }
    }

    /** A line of text: the value trimmed, or "" for null. */
    public static String text(String value) {
        return value == null ? "" : value.trim();
    }

    /** The lines with one more line added (a new list if none is given). */
    public static List<String> addLine(List<String> lines, String line) {
        List<String> out = lines != null ? lines : new ArrayList<>();
        out.add(line);
        return out;
    }
}
