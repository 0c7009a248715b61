package unnamed;

import geometry.Point3d;
import geometry.Vector3d;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.jogamp.vecmath.Tuple3d;

/** Least-squares plane fit of points: the plane's normal, a point on it (the centroid) and the RMS distance. */
public class Solver {
    /** Unit normal of the plane. */
    public Vector3d normal;
    /** The centroid of the points, on the plane. */
    public Point3d param;
    /** Root mean square distance of the points from the plane. */
    public double error = Double.POSITIVE_INFINITY;
    /** Number of points fitted. */
    public int count;

    /**
     * Fits a plane to the samples within {@code radius} of {@code center}.
     *
     * @param frame     frame the center is given in (null: world)
     * @param minPoints fewest points for a fit
     * @param filter    which samples take part (null: all)
     * @param local     use the samples' own coordinates instead of their world ones
     * @param maxPoints most points used (0: all)
     * @param orientUp  turn the normal to point up (positive z)
     * @param strict    give null (not a partial result) when there are too few points
     */
    public static Solver fitPlane(Tuple3d center, AccessRight frame, double radius, List<Sample> samples,
            int minPoints, Predicate<Sample> filter, boolean local, int maxPoints, boolean orientUp, boolean strict) {
        Tuple3d c = frame == null ? center : frame.toLayout(center, true);
        List<Point3d> pts = new ArrayList<>();
        for (Sample s : samples == null ? List.<Sample>of() : samples) {
            if (filter != null && !filter.test(s)) {
                continue;
            }
            Point3d p = local ? new Point3d(s.getX(), s.getY(), s.getZ())
                    : new Point3d(s.getWorldX(), s.getWorldY(), s.getWorldZ());
            if (p.distance(new Point3d(c)) <= radius) {
                pts.add(p);
                if (maxPoints > 0 && pts.size() >= maxPoints) {
                    break;
                }
            }
        }
        if (pts.size() < Math.max(3, minPoints)) {
            return strict ? null : new Solver();
        }
        Solver s = solve(pts, 0, orientUp);
        return s;
    }

    /** Fits a plane to {@code points} ({@code mode} 0: plain least squares); {@code orientUp} as above. */
    public static Solver solve(List<? extends Tuple3d> points, int mode, boolean orientUp) {
        Solver s = new Solver();
        int n = points.size();
        s.count = n;
        if (n < 3) {
            return s;
        }
        double[] m = new double[3];
        for (Tuple3d p : points) {
            m[0] += p.x;
            m[1] += p.y;
            m[2] += p.z;
        }
        for (int i = 0; i < 3; i++) {
            m[i] /= n;
        }
        double[][] cov = new double[3][3];
        for (Tuple3d p : points) {
            double[] d = {p.x - m[0], p.y - m[1], p.z - m[2]};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cov[i][j] += d[i] * d[j] / n;
                }
            }
        }
        EigenDecomposition e = new EigenDecomposition(MatrixUtils.createRealMatrix(cov));
        double[] ev = e.getRealEigenvalues();
        int k = 0;
        for (int i = 1; i < 3; i++) {
            if (ev[i] < ev[k]) {
                k = i;
            }
        }
        double[] v = e.getEigenvector(k).toArray();
        s.normal = new Vector3d(v[0], v[1], v[2]);
        s.normal.normalize();
        if (orientUp && s.normal.z < 0) {
            s.normal.negate();
        }
        s.param = new Point3d(m[0], m[1], m[2]);
        s.error = Math.sqrt(Math.max(0, ev[k]));
        return s;
    }
}
