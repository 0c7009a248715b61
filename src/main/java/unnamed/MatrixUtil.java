package unnamed;

import geometry.Coordinate;
import geometry.Matrix42;
import geometry.Point3d;

import org.jogamp.vecmath.Matrix4d;

/** Matrix helpers: identity, inversion, products, the translation part and single transformed coordinates. */
public final class MatrixUtil {
    private MatrixUtil() {
    }

    public static Matrix42 identity() {
        Matrix42 m = new Matrix42();
        m.setIdentity();
        return m;
    }

    /** The orientation of a new item: none (identity). */
    public static Matrix42 defaultOrientation() {
        return identity();
    }

    /** The inverse of {@code m} (identity for null). */
    public static Matrix42 invert(Matrix4d m) {
        Matrix42 r = m == null ? identity() : new Matrix42();
        if (m != null) {
            r.set(m);
            r.invert();
        }
        return r;
    }

    /** The product m[0] * m[1] * ...; null entries count as identity. */
    public static Matrix42 multiply(Matrix4d[] m) {
        Matrix42 r = identity();
        for (Matrix4d x : m) {
            if (x != null) {
                r.mul(x);
            }
        }
        return r;
    }

    public static Point3d getTranslation(Matrix4d m) {
        return new Point3d(m.m03, m.m13, m.m23);
    }

    /** Moves the translation of {@code m} to {@code c}. */
    public static void setFromCoordinate(Matrix4d m, Coordinate c) {
        m.m03 = c.getX();
        m.m13 = c.getY();
        m.m23 = c.getZ();
    }

    public static double transformX(double x, double y, double z, double w, Matrix4d m) {
        return m.m00 * x + m.m01 * y + m.m02 * z + m.m03 * w;
    }

    public static double transformY(double x, double y, double z, double w, Matrix4d m) {
        return m.m10 * x + m.m11 * y + m.m12 * z + m.m13 * w;
    }

    public static double transformZ(double x, double y, double z, double w, Matrix4d m) {
        return m.m20 * x + m.m21 * y + m.m22 * z + m.m23 * w;
    }
}
