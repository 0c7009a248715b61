package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.RealVector;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

import geometry.Translation;
import geometry.Vector3d;

/** Least-squares planes through points: their unit normal. */
public final class PlaneSolver {
    private static final int[] CHECKED = {1};

    private PlaneSolver() {
    }

    /** The solver's loop mode: non-null means loops test their condition before the first pass. */
    public static int[] getFlags() {
        return CHECKED;
    }

    /** The unit normal of the plane fitting {@code points} best, or null for fewer than 3 points or a line. */
    public static Vector3d fitNormal(List<? extends Tuple3d> points) {
        if (points == null || points.size() < 3) {
            return null;
        }
        List<double[]> p = new ArrayList<>(points.size());
        for (Tuple3d t : points) {
            p.add(new double[] {t.x, t.y, t.z});
        }
        return solve(p);
    }

    /** The unit normal of the plane fitting {@code points} best, or null for fewer than 3 points or a line. */
    public static Translation normal(List<? extends Tuple3f> points) {
        if (points == null || points.size() < 3) {
            return null;
        }
        List<double[]> p = new ArrayList<>(points.size());
        for (Tuple3f t : points) {
            p.add(new double[] {t.x, t.y, t.z});
        }
        return solve(p);
    }

    /** Eigenvector of the smallest eigenvalue of the points' covariance, oriented along the polygon's winding (or +Z). */
    private static Translation solve(List<double[]> p) {
        double[] c = new double[3];
        for (double[] q : p) {
            for (int i = 0; i < 3; i++) {
                c[i] += q[i] / p.size();
            }
        }
        double[][] cov = new double[3][3];
        for (double[] q : p) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cov[i][j] += (q[i] - c[i]) * (q[j] - c[j]);
                }
            }
        }
        EigenDecomposition eig = new EigenDecomposition(new Array2DRowRealMatrix(cov));
        double[] ev = eig.getRealEigenvalues();
        int k = 0;
        for (int i = 1; i < 3; i++) {
            if (ev[i] < ev[k]) {
                k = i;
            }
        }
        double[] sorted = ev.clone();
        java.util.Arrays.sort(sorted);
        if (sorted[1] <= 1e-12 * Math.max(1e-300, sorted[2])) {
            return null;
        }
        RealVector v = eig.getEigenvector(k);
        Translation n = new Translation(v.getEntry(0), v.getEntry(1), v.getEntry(2));
        // orient like the polygon's winding (Newell), else towards +Z
        double[] w = new double[3];
        for (int i = 0; i < p.size(); i++) {
            double[] a = p.get(i), b = p.get((i + 1) % p.size());
            w[0] += (a[1] - b[1]) * (a[2] + b[2]);
            w[1] += (a[2] - b[2]) * (a[0] + b[0]);
            w[2] += (a[0] - b[0]) * (a[1] + b[1]);
        }
        double dot = n.x * w[0] + n.y * w[1] + n.z * w[2];
        if (dot < 0 || dot == 0 && n.z < 0) {
            n.negate();
        }
        n.normalize();
        return n;
    }

    /**
     * The loop without the points that lie on the line through their neighbours: within 1e-6 of it
     * ({@code strict}), or within 1% of the neighbours' distance. Loops of 3 points or fewer are kept.
     */
    public static Loop simplify(Loop loop, boolean strict) {
        int n = loop.getSize();
        if (n <= 3) {
            return loop;
        }
        Loop out = new Loop();
        Geometry2.Point3f prev = loop.getPoint(n - 1);
        for (int i = 0; i < n; i++) {
            Geometry2.Point3f p = loop.getPoint(i), next = loop.getPoint((i + 1) % n);
            double len = prev.distance(next);
            double tol = strict ? 1e-6 : 0.01 * len;
            if (len == 0 || offLine(prev, next, p) > tol) {
                out.addPoint(p);
                prev = p;
            }
        }
        return out.getSize() >= 3 ? out : loop;
    }

    private static double offLine(Tuple3f a, Tuple3f b, Tuple3f p) {
        double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
        double px = p.x - a.x, py = p.y - a.y, pz = p.z - a.z;
        double cx = py * dz - pz * dy, cy = pz * dx - px * dz, cz = px * dy - py * dx;
        return Math.sqrt(cx * cx + cy * cy + cz * cz) / Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * The area of a shape: of a polygon (a loop or a list of points, Newell's formula), or the sum of the
     * areas of a collection of shapes; 0 for anything else.
     */
    public static double computeArea(Object shape) {
        List<double[]> p = new ArrayList<>();
        if (shape instanceof Loop) {
            Loop l = (Loop) shape;
            for (int i = 0; i < l.getSize(); i++) {
                p.add(new double[] {l.getPoint(i).x, l.getPoint(i).y, l.getPoint(i).z});
            }
        } else if (shape instanceof java.util.Collection) {
            double sum = 0;
            for (Object o : (java.util.Collection<?>) shape) {
                if (o instanceof Tuple3f) {
                    Tuple3f t = (Tuple3f) o;
                    p.add(new double[] {t.x, t.y, t.z});
                } else if (o instanceof Tuple3d) {
                    Tuple3d t = (Tuple3d) o;
                    p.add(new double[] {t.x, t.y, t.z});
                } else {
                    sum += computeArea(o);
                }
            }
            if (p.isEmpty()) {
                return sum;
            }
        }
        double[] w = new double[3];
        for (int i = 0; i < p.size(); i++) {
            double[] a = p.get(i), b = p.get((i + 1) % p.size());
            w[0] += (a[1] - b[1]) * (a[2] + b[2]);
            w[1] += (a[2] - b[2]) * (a[0] + b[0]);
            w[2] += (a[0] - b[0]) * (a[1] + b[1]);
        }
        return 0.5 * Math.sqrt(w[0] * w[0] + w[1] * w[1] + w[2] * w[2]);
    }
}
