package app;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Quat4d;
import org.jogamp.vecmath.Vector3d;

import geometry.Matrix4;

/** A pose found by aligning an image with a known object: its matrix, object index, error and inlier counts. */
public class Alignment {
    private final Matrix4 matrix;
    private int index;
    private double error = Double.POSITIVE_INFINITY;
    private int inliers;
    private double ratio;

    public Alignment(Matrix4 matrix) {
        this.matrix = new Matrix4(matrix);
    }

    /** A pose with its match statistics: inliers out of {@code matches} correspondences. */
    public Alignment(Matrix4 matrix, int index, double error, int inliers, int matches) {
        this(matrix);
        this.index = index;
        this.error = error;
        this.inliers = inliers;
        this.ratio = matches == 0 ? 0 : (double) inliers / matches;
    }

    public Matrix4 toMatrix() {
        return new Matrix4(matrix);
    }

    public int index() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double error() {
        return error;
    }

    public void setError(double error) {
        this.error = error;
    }

    public int inliers() {
        return inliers;
    }

    /** At least {@code min} inliers and, unless {@code maxError} is negative, an error up to it. */
    public boolean hasInliers(int min, double maxError) {
        return inliers >= min && (maxError < 0 || error <= maxError);
    }

    /** At least {@code min} inliers making at least {@code minRatio} of the correspondences. */
    public boolean isSuccessful(int min, double minRatio) {
        return inliers >= min && ratio >= minRatio;
    }

    /** The rigid mean of two poses: mean scale and translation, rotation halfway between. */
    public static Matrix4 combine(Matrix4 a, Matrix4 b) {
        Matrix3d ra = new Matrix3d(), rb = new Matrix3d();
        Vector3d ta = new Vector3d(), tb = new Vector3d();
        double sa = a.get(ra, ta), sb = b.get(rb, tb);
        Quat4d qa = new Quat4d(), qb = new Quat4d();
        qa.set(ra);
        qb.set(rb);
        qa.interpolate(qb, 0.5);
        ta.interpolate(tb, 0.5);
        Matrix4 m = new Matrix4();
        m.set(qa, ta, (sa + sb) / 2);
        return m;
    }

    /** Object index, error, inliers, translation and rotation (axis and degrees) in one line. */
    public String describe() {
        Matrix3d r = new Matrix3d();
        Vector3d t = new Vector3d();
        matrix.get(r, t);
        AxisAngle4d aa = new AxisAngle4d();
        aa.set(r);
        return String.format("object %d, error %.4f, inliers %d (%.0f%%), t (%.4f, %.4f, %.4f), r %.3f deg about (%.3f, %.3f, %.3f)",
                index, error, inliers, ratio * 100, t.x, t.y, t.z, Math.toDegrees(aa.angle), aa.x, aa.y, aa.z);
    }

    @Override
    public String toString() {
        return describe();
    }
}
