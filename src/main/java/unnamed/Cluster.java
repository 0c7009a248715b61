package unnamed;

import java.util.List;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.RealVector;

/** A cluster of points fitted by a plane: its centroid, its normal and the fit's spread along the normal. */
public class Cluster {
    /** The centroid. */
    public final Geometry2.Layout point;
    /** The unit normal of the fitted plane. */
    public final Geometry2.Translation axis;
    /** The root mean square distance of the points from the plane. */
    public final double rms;
    /** The number of points. */
    public final int size;

    private Cluster(Geometry2.Layout point, Geometry2.Translation axis, double rms, int size) {
        this.point = point;
        this.axis = axis;
        this.rms = rms;
        this.size = size;
    }

    /**
     * Fits a plane to {@code points}: null when there are fewer than {@code minPoints}. With
     * {@code upward} the normal is turned to point up (z not negative).
     */
    public static Cluster build(List<? extends org.jogamp.vecmath.Tuple3d> points, int minPoints, boolean upward) {
        int n = points == null ? 0 : points.size();
        if (n < Math.max(3, minPoints)) {
            return null;
        }
        double cx = 0, cy = 0, cz = 0;
        for (org.jogamp.vecmath.Tuple3d p : points) {
            cx += p.x;
            cy += p.y;
            cz += p.z;
        }
        cx /= n;
        cy /= n;
        cz /= n;
        double[][] c = new double[3][3];
        for (org.jogamp.vecmath.Tuple3d p : points) {
            double[] d = {p.x - cx, p.y - cy, p.z - cz};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    c[i][j] += d[i] * d[j] / n;
                }
            }
        }
        EigenDecomposition eig = new EigenDecomposition(new Array2DRowRealMatrix(c));
        double[] values = eig.getRealEigenvalues();
        int min = 0;
        for (int i = 1; i < 3; i++) {
            if (values[i] < values[min]) {
                min = i;
            }
        }
        RealVector v = eig.getEigenvector(min);
        Geometry2.Translation normal = new Geometry2.Translation(v.getEntry(0), v.getEntry(1), v.getEntry(2));
        normal.normalize();
        if (upward && normal.z < 0) {
            normal.negate();
        }
        return new Cluster(new Geometry2.Layout(cx, cy, cz), normal, Math.sqrt(Math.max(0, values[min])), n);
    }
}
