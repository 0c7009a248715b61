package unnamed;

import geometry.Layout;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Position;
import geometry.ScenePoint;
import geometry.Translation;
import geometry.Vector3d;
import geometry.Vector4;

import java.util.Locale;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple3d;

/**
 * Conversions between survey coordinates (z up) and scene coordinates (y up, plan view in the
 * x-z plane), homogeneous coordinates, and matrix helpers.
 */
public final class CoordinateConverter {
    /** Survey (z up) to scene (y up): a quarter turn about x, (x, y, z) to (x, z, -y). */
    public static final Matrix4 MATRIX = rotation();
    /** The rotation applied to placed items: {@link #MATRIX}. */
    public static final Matrix4 defaultRotation = rotation();

    private CoordinateConverter() {
    }

    private static Matrix4 rotation() {
        Matrix4 m = new Matrix4();
        m.rotX(-Math.PI / 2);
        return m;
    }

    /** {@code m} taken from survey to scene coordinates. */
    public static Matrix4 convert(Matrix4d m) {
        Matrix4 r = new Matrix4(MATRIX);
        r.mul(m);
        return r;
    }

    /**
     * The transform of an exported item: the global transform, then the file's base transform, then
     * the item's own, scaled uniformly by {@code scale}; a null matrix counts as identity.
     */
    public static Matrix4 convert(double scale, Matrix4d base, Matrix4d pos, Matrix4d global) {
        Matrix4 r = new Matrix4();
        r.setIdentity();
        for (Matrix4d m : new Matrix4d[] {global, base, pos}) {
            if (m != null) {
                r.mul(m);
            }
        }
        Matrix4 s = new Matrix4();
        s.setIdentity();
        s.setScale(scale);
        s.mul(r);
        return s;
    }

    /** The scene point of survey point {@code p}. */
    public static Point3f convert(org.jogamp.vecmath.Point3f p) {
        Point3f r = new Point3f(p);
        MATRIX.transform(r);
        return r;
    }

    /** Turns survey direction {@code v} into its scene direction, in place; returns it. */
    public static Vector3d convert(Vector3d v) {
        MATRIX.transform(v);
        return v;
    }

    /** The homogeneous coordinates of {@code p} moved by {@code m} (unmoved for a null matrix). */
    public static Vector4 convert(org.jogamp.vecmath.Point3f p, Matrix4d m) {
        Vector4 r = new Vector4(p.x, p.y, p.z, 1);
        if (m != null) {
            m.transform(r);
        }
        return r;
    }

    /** Point {@code p} moved by {@code m} (unmoved for a null matrix). */
    public static Point3d convert(ScenePoint p, Matrix4d m) {
        Point3d r = new Point3d(p);
        if (m != null) {
            m.transform(r);
        }
        return r;
    }

    /** {@code p} moved by {@code m}, in place (unmoved for a null matrix); returns it. */
    public static Layout transform(Layout p, Matrix4d m) {
        if (m != null) {
            m.transform(p);
        }
        return p;
    }

    /** The scene coordinates of survey point (x, y, z). */
    public static Translation toLocal(double x, double y, double z) {
        Translation t = new Translation(x, y, z);
        MATRIX.transform(t);
        return t;
    }

    /** The survey coordinates of scene point (x, y, z). */
    public static Vector3d toVector(double x, double y, double z) {
        return new Vector3d(fromLocal(x, y, z));
    }

    /** The survey coordinates of scene point (x, y, z). */
    public static Translation fromLocal(double x, double y, double z) {
        Translation t = new Translation(x, y, z);
        Matrix4 inv = new Matrix4(MATRIX);
        inv.transpose();
        inv.transform(t);
        return t;
    }

    /** A geographic position. */
    public static Position toPosition(double latitude, double longitude, double elevation) {
        return new Position(latitude, longitude, elevation);
    }

    /** The plan-view homogeneous coordinates (x, z, 1) of scene point {@code p}. */
    public static Point3d toHomogeneous(Tuple3d p) {
        return new Point3d(p.x, p.z, 1);
    }

    /** The scene point on the ground plane (y = 0) of plan-view homogeneous coordinates {@code h}. */
    public static Point3d fromHomogeneous(Tuple3d h) {
        double w = h.z == 0 ? 1 : h.z;
        return new Point3d(h.x / w, 0, h.y / w);
    }

    /** The inverse of {@code m}, or null if it has none. */
    public static Matrix4 invert(Matrix4d m) {
        if (m == null || Math.abs(m.determinant()) < 1e-300) {
            return null;
        }
        Matrix4 r = new Matrix4(m);
        r.invert();
        return r;
    }

    /**
     * The translation and the x, y, z rotation angles of {@code m} (degrees, or radians when
     * {@code radians}), followed by its scale when {@code showScale}; space separated.
     */
    public static String format(Matrix42 m, boolean showScale, boolean radians) {
        Matrix3d r = new Matrix3d();
        double scale = m.getScale();
        m.getRotationScale(r);
        if (scale != 0) {
            r.mul(1 / scale);
        }
        double ry = Math.asin(Math.max(-1, Math.min(1, -r.m20)));
        double rx = Math.atan2(r.m21, r.m22);
        double rz = Math.atan2(r.m10, r.m00);
        double k = radians ? 1 : 180 / Math.PI;
        String s = String.format(Locale.US, "%.6f %.6f %.6f %.6f %.6f %.6f", m.m03, m.m13, m.m23,
                rx * k, ry * k, rz * k);
        return showScale ? s + String.format(Locale.US, " %.6f", scale) : s;
    }
}
