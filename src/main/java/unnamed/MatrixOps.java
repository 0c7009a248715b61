package unnamed;

import geometry.AffineMatrix;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Vector3d;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Locale;
import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Quat4d;
import org.jogamp.vecmath.Tuple2d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * 4x4 (and 3x3) matrix operations on top of vecmath: products, inverses, rotations, frames built
 * from axes, Euler angles, and reading and writing matrices.
 * <p>
 * Euler angles (rx, ry, rz) are in radians and compose as R = Rz * Ry * Rx.
 */
public final class MatrixOps {
    private MatrixOps() {
    }

    /** A new identity matrix. */
    public static Matrix4 identity() {
        Matrix4 m = new Matrix4();
        m.setIdentity();
        return m;
    }

    /** A new identity matrix, to be filled in by the caller. */
    public static Matrix4 createMatrix() {
        return identity();
    }

    /** A new identity placement matrix. */
    public static Matrix42 identityAffine() {
        Matrix42 m = new Matrix42();
        m.setIdentity();
        return m;
    }

    private static Matrix4d productOf(Object[] ms) {
        Matrix4d r = new Matrix4d();
        r.setIdentity();
        for (Object m : ms) {
            if (m instanceof Matrix4d) {
                r.mul((Matrix4d) m);
            } else if (m != null) {
                throw new IllegalArgumentException("Not a 4x4 matrix: " + m);
            }
        }
        return r;
    }

    /** The product m0 * m1 * ... (null entries count as identity). */
    public static Matrix4 multiply(Matrix4d... ms) {
        return new Matrix4(productOf(ms));
    }

    public static Matrix42 multiply(Matrix42... ms) {
        return new Matrix42(productOf(ms));
    }

    public static Matrix42 multiplyAffine(Matrix42... ms) {
        return multiply(ms);
    }

    public static Matrix4 product(Matrix4d... ms) {
        return multiply(ms);
    }

    /** The product of the given 4x4 matrices, in order (null entries count as identity). */
    public static Matrix4 compose(Object... ms) {
        return new Matrix4(productOf(ms));
    }

    /** The inverse of m. */
    public static Matrix4 inverse(Matrix4d m) {
        Matrix4 r = new Matrix4(m);
        r.invert();
        return r;
    }

    public static Matrix42 inverse(Matrix42 m) {
        Matrix42 r = new Matrix42(m);
        r.invert();
        return r;
    }

    public static AffineMatrix inverse(AffineMatrix m) {
        AffineMatrix r = new AffineMatrix(m);
        r.invert();
        return r;
    }

    public static Matrix4 invert(Matrix4d m) {
        return inverse(m);
    }

    /** m with its rotation/scale part scaled by s (identity when m is null). */
    public static Matrix4 scaled(Matrix4d m, double s) {
        Matrix4 r = m == null ? identity() : new Matrix4(m);
        Matrix4d sc = new Matrix4d();
        sc.setIdentity();
        sc.setScale(s);
        r.mul(sc);
        return r;
    }

    /** p transformed by m, as a new point. */
    public static geometry.Point3d transformed(Tuple3d p, Matrix4d m) {
        geometry.Point3d r = new geometry.Point3d(p);
        m.transform(r);
        return r;
    }

    /** Copies the translation of m into {@code into}. */
    public static void getTranslation(Tuple3d into, Matrix4d m) {
        into.set(m.m03, m.m13, m.m23);
    }

    private static Matrix4 frame(Tuple3d origin, Tuple3d x, Tuple3d y, Tuple3d z) {
        Matrix4 m = identity();
        m.setColumn(0, x.x, x.y, x.z, 0.0);
        m.setColumn(1, y.x, y.y, y.z, 0.0);
        m.setColumn(2, z.x, z.y, z.z, 0.0);
        m.setColumn(3, origin.x, origin.y, origin.z, 1.0);
        return m;
    }

    /** The matrix of the frame with axes x, y, z (columns) at {@code origin}. */
    public static Matrix4 compose(Tuple3d x, Tuple3d y, Tuple3d z, Tuple3d origin) {
        return frame(origin, x, y, z);
    }

    public static Matrix4 fromAxes(Tuple3d origin, Tuple3d x, Tuple3d y, Tuple3d z) {
        return frame(origin, x, y, z);
    }

    public static Matrix42 composeMatrix(Tuple3f origin, Tuple3d x, Tuple3d y, Tuple3d z) {
        return new Matrix42(frame(new Vector3d(origin), x, y, z));
    }

    /**
     * The rotation by {@code angle} about {@code axis}, where the axis is given in the frame with
     * axes x, y, z: B * R * B^T with B the matrix of that frame.
     */
    public static Matrix4 rotation(Tuple3d axis, double angle, Tuple3d x, Tuple3d y, Tuple3d z) {
        Matrix4 b = frame(new Vector3d(), x, y, z);
        Matrix4 bt = new Matrix4(b);
        bt.transpose();
        return multiply(b, axisRotation(axis, angle), bt);
    }

    private static Matrix4 axisRotation(Tuple3d axis, double angle) {
        Matrix4 r = identity();
        Vector3d a = new Vector3d(axis);
        if (a.length() > 0.0) {
            a.normalize();
            r.set(new AxisAngle4d(a, angle));
        }
        return r;
    }

    /** The rotation by {@code angle} about the axis through {@code point} along {@code axis}. */
    public static Matrix4 rotationAboutPoint(Tuple3d axis, double angle, Tuple3d point) {
        Matrix4 to = identity(), back = identity();
        to.setTranslation(new Vector3d(point));
        Vector3d p = new Vector3d(point);
        p.negate();
        back.setTranslation(p);
        return multiply(to, axisRotation(axis, angle), back);
    }

    public static Matrix4 rotationAboutAxis(Tuple3d axis, double angle, Tuple3f point) {
        return rotationAboutPoint(axis, angle, new Vector3d(point));
    }

    /** m followed (on the right) by the rotation of the unit quaternion q. */
    public static Matrix4 rotate(Matrix4d m, Quat4d q) {
        Matrix4 r = identity();
        r.setRotation(q);
        return multiply(m, r);
    }

    /** m followed (on the right) by the rotation matrix {@code rot}. */
    public static Matrix4 rotate(Matrix4d m, Matrix3d rot) {
        Matrix4 r = identity();
        r.setRotation(rot);
        return multiply(m, r);
    }

    /**
     * The transform T(t) * T(c) * R(axis, spin) * T(-c) * S(s): scale by s, spin by {@code spin}
     * radians about {@code axis} through the centre c, then move by t.
     */
    public static Matrix4 buildTransform(double tx, double ty, double tz, double spin, double ax, double ay,
            double az, double cx, double cy, double cz, double sx, double sy, double sz) {
        Matrix4 t = identity(), s = identity();
        t.setTranslation(new Vector3d(tx, ty, tz));
        s.m00 = sx;
        s.m11 = sy;
        s.m22 = sz;
        Matrix4 r = rotationAboutPoint(new Vector3d(ax, ay, az), spin, new Vector3d(cx, cy, cz));
        return multiply(t, r, s);
    }

    /** The rotation with Euler angles (rx, ry, rz) in radians: Rz * Ry * Rx. */
    public static AffineMatrix rotationOf(Tuple3d angles) {
        AffineMatrix x = new AffineMatrix(), y = new AffineMatrix(), z = new AffineMatrix();
        x.rotX(angles.x);
        y.rotY(angles.y);
        z.rotZ(angles.z);
        z.mul(y);
        z.mul(x);
        return z;
    }

    /** The Euler angles (rx, ry, rz) in radians of the rotation part of m (see {@link #rotationOf}). */
    public static double[] extractAngles(Matrix4d m) {
        Matrix3d r = new Matrix3d();
        m.getRotationScale(r);
        double[] len = new double[3];
        for (int c = 0; c < 3; c++) {
            len[c] = Math.sqrt(r.getElement(0, c) * r.getElement(0, c) + r.getElement(1, c) * r.getElement(1, c)
                    + r.getElement(2, c) * r.getElement(2, c));
        }
        double r20 = r.m20 / len[0], r21 = r.m21 / len[1], r22 = r.m22 / len[2];
        double r10 = r.m10 / len[0], r00 = r.m00 / len[0], r01 = r.m01 / len[1], r11 = r.m11 / len[1];
        double ry = Math.asin(Math.max(-1.0, Math.min(1.0, -r20)));
        if (Math.abs(r20) < 1.0 - 1e-9) {
            return new double[] {Math.atan2(r21, r22), ry, Math.atan2(r10, r00)};
        }
        // gimbal lock: rx and rz turn about the same axis; put it all in rx
        return new double[] {Math.atan2(r01 * Math.signum(-r20), r11), ry, 0.0};
    }

    /** The Euler angles of m as a vector (rx, ry, rz). */
    public static Vector3d eulerAngles(Matrix4d m) {
        return new Vector3d(extractAngles(m));
    }

    /**
     * The azimuth (angle from +Y towards +X) and elevation (angle above the x-y plane) in radians of
     * the direction (dx, dy, dz), stored in angles.x and angles.y.
     */
    public static void toAngles(double dx, double dy, double dz, Tuple2d angles) {
        angles.x = Math.atan2(dx, dy);
        angles.y = Math.atan2(dz, Math.hypot(dx, dy));
    }

    /** Sets p to the unit-sphere point at longitude u and latitude v (radians), z up. */
    public static void sphericalToPoint(double u, double v, Tuple3d p) {
        p.set(Math.cos(v) * Math.cos(u), Math.cos(v) * Math.sin(u), Math.sin(v));
    }

    /** Writes the 16 elements of m, row by row, as doubles. */
    public static void writeMatrix(Matrix4d m, DataOutput out) throws IOException {
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                out.writeDouble(m.getElement(r, c));
            }
        }
    }

    /**
     * Reads 16 elements row by row, as written by {@link #writeMatrix}; with {@code floats}, as
     * single-precision values.
     */
    public static Matrix42 readMatrix(DataInput in, boolean floats) throws IOException {
        Matrix42 m = new Matrix42();
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                m.setElement(r, c, floats ? in.readFloat() : in.readDouble());
            }
        }
        return m;
    }

    /** The elements of m, row by row, separated by spaces. */
    public static String format(Matrix4d m) {
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                sb.append(r + c == 0 ? "" : " ").append(String.format(Locale.US, "%.6f", m.getElement(r, c)));
            }
        }
        return sb.toString();
    }
}
