package unnamed;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;
import java.util.List;
import org.jogamp.vecmath.Tuple2f;
import org.jogamp.vecmath.Tuple2i;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * Holder of the geometry types under their Geometry2 names (each one the {@code geometry} type of
 * the same name) and of point-set checks: planarity and bounds.
 */
public final class Geometry2 {
    private Geometry2() {
    }

    /** A double x, y, z point. */
    public static class Layout extends geometry.Layout {
        public Layout() {
        }

        public Layout(double x, double y, double z) {
            super(x, y, z);
        }

        public Layout(Tuple3d t) {
            super(t);
        }

        public Layout(Tuple3f t) {
            super(t);
        }
    }

    /** A direction that a frame can be turned to. */
    public interface DirectionVector extends geometry.Directional {
    }

    /** A double x, y, z displacement or direction. */
    public static class Translation extends geometry.Translation implements DirectionVector {
        public Translation() {
        }

        public Translation(double x, double y, double z) {
            super(x, y, z);
        }

        public Translation(Tuple3d t) {
            super(t);
        }

        public Translation(Tuple3f t) {
            super(t);
        }
    }

    /** A single-precision 3D point. */
    public static class Point3f extends geometry.Point3f {
        public Point3f() {
        }

        public Point3f(float x, float y, float z) {
            super(x, y, z);
        }

        public Point3f(Tuple3d t) {
            super(t);
        }

        public Point3f(Tuple3f t) {
            super(t);
        }
    }

    /** A 4x4 double matrix (the most specific matrix type: it serves as Matrix4 and Matrix42). */
    public static class Matrix4 extends geometry.Matrix42 {
        public Matrix4() {
        }

        public Matrix4(org.jogamp.vecmath.Matrix4d m) {
            super(m);
        }
    }

    /** A 3x3 double matrix (2D affine transform or rotation). */
    public static class AffineMatrix extends geometry.AffineMatrix {
        public AffineMatrix() {
        }
    }

    /** A single-precision quaternion x, y, z, w. */
    public static class Quaternion extends org.jogamp.vecmath.Quat4f {
        public Quaternion(float x, float y, float z, float w) {
            super(x, y, z, w);
        }
    }

    /** A double 2D point. */
    public static class Anchor extends geometry.Anchor {
        public Anchor() {
        }

        public Anchor(double x, double y) {
            super(x, y);
        }
    }

    /** A single-precision 2D pixel position. */
    public static class PixelPoint extends geometry.PixelPoint {
        public PixelPoint(float x, float y) {
            super(x, y);
        }

        public PixelPoint(Tuple2f t) {
            super(t);
        }
    }

    /** An integer x, y pair. */
    public static class Dimension2 extends geometry.Dimension2 {
        public Dimension2() {
        }

        public Dimension2(int x, int y) {
            super(x, y);
        }

        public Dimension2(Tuple2i t) {
            super(t);
        }
    }

    /** The bounding box of the points. */
    public static ErrorAccumulator boundsOf(List<? extends Tuple3f> points) {
        ErrorAccumulator box = new ErrorAccumulator();
        for (Tuple3f p : points == null ? List.<Tuple3f>of() : points) {
            box.addPoint(p.x, p.y, p.z);
        }
        return box;
    }

    /**
     * Checks a path: the bounding box of its points, with an error for each point that is not
     * finite or that repeats the point before it.
     */
    public static ErrorAccumulator check(List<? extends Tuple3f> points) {
        ErrorAccumulator box = new ErrorAccumulator();
        Tuple3f previous = null;
        for (int i = 0; i < points.size(); i++) {
            Tuple3f p = points.get(i);
            if (!Float.isFinite(p.x) || !Float.isFinite(p.y) || !Float.isFinite(p.z)) {
                box.addError("Path point " + i + " is not finite: " + p);
                continue;
            }
            if (p.equals(previous)) {
                box.addError("Path point " + i + " repeats the point before it: " + p);
            }
            box.addPoint(p.x, p.y, p.z);
            previous = p;
        }
        return box;
    }

    /**
     * Whether the points (x0, y0, z0, x1, ...) lie within {@code tolerance} of their best-fit line
     * (through the centroid along the direction of most spread): its callers in ClusterGroup link
     * pipe sections into straight runs. Two or fewer points always do.
     */
    public static boolean isPlanar(double[] xyz, double tolerance) {
        int n = xyz.length / 3;
        if (n <= 2) {
            return true;
        }
        double[] c = new double[3];
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < 3; k++) {
                c[k] += xyz[3 * i + k] / n;
            }
        }
        Matrix cov = new Matrix(3, 3);
        for (int i = 0; i < n; i++) {
            for (int a = 0; a < 3; a++) {
                for (int b = 0; b < 3; b++) {
                    cov.set(a, b, cov.get(a, b) + (xyz[3 * i + a] - c[a]) * (xyz[3 * i + b] - c[b]));
                }
            }
        }
        EigenvalueDecomposition eig = cov.eig();
        double[] values = eig.getRealEigenvalues();
        int most = 0;
        for (int k = 1; k < 3; k++) {
            if (values[k] > values[most]) {
                most = k;
            }
        }
        Matrix v = eig.getV();
        for (int i = 0; i < n; i++) {
            double along = 0.0;
            double sq = 0.0;
            for (int k = 0; k < 3; k++) {
                double r = xyz[3 * i + k] - c[k];
                along += r * v.get(k, most);
                sq += r * r;
            }
            if (Math.sqrt(Math.max(0.0, sq - along * along)) > tolerance) {
                return false;
            }
        }
        return true;
    }
}
