package unnamed;

import java.util.List;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The shape of a cluster of samples: its centre, its principal directions and spreads; {@code axis} is the
 * direction of least spread (the normal of a flat patch).
 */
public class ClusterResult {
    public Point3d center;
    /** The direction of least spread (unit). */
    public Vector3d axis;
    /** The spreads (standard deviations) along the principal directions, least first. */
    public double[] spreads;
    public int count;

    /**
     * Analyses the samples within {@code radius} of their centroid (all when the radius is not positive);
     * {@code weighted} weighs each sample by its closeness to the centroid. Null for fewer than 3 samples.
     */
    public static ClusterResult analyze(List<? extends Sample> samples, double radius, boolean weighted) {
        if (samples == null || samples.size() < 3) {
            return null;
        }
        double x = 0, y = 0, z = 0;
        for (Sample s : samples) {
            x += s.getX();
            y += s.getY();
            z += s.getZ();
        }
        Point3d c = new Point3d(x / samples.size(), y / samples.size(), z / samples.size());
        double[][] cov = new double[3][3];
        double wsum = 0;
        int n = 0;
        for (Sample s : samples) {
            double[] d = {s.getX() - c.x, s.getY() - c.y, s.getZ() - c.z};
            double r = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
            if (radius > 0 && r > radius) {
                continue;
            }
            double w = weighted && radius > 0 ? 1 - r / radius : 1;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cov[i][j] += w * d[i] * d[j];
                }
            }
            wsum += w;
            n++;
        }
        if (n < 3 || wsum <= 0) {
            return null;
        }
        Matrix m = new Matrix(cov).times(1 / wsum);
        EigenvalueDecomposition e = m.eig();
        double[] ev = e.getRealEigenvalues();
        Matrix v = e.getV();
        int min = 0;
        for (int i = 1; i < 3; i++) {
            if (ev[i] < ev[min]) {
                min = i;
            }
        }
        ClusterResult r = new ClusterResult();
        r.center = c;
        r.count = n;
        r.axis = new Vector3d(v.get(0, min), v.get(1, min), v.get(2, min));
        r.axis.normalize();
        r.spreads = new double[3];
        for (int i = 0; i < 3; i++) {
            r.spreads[i] = Math.sqrt(Math.max(0, ev[i]));
        }
        java.util.Arrays.sort(r.spreads);
        return r;
    }
}
