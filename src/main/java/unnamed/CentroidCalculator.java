package unnamed;

import java.util.List;
import java.util.function.BiPredicate;

/** The centroid of a point list (points of any kind {@link CollectionUtils} reads coordinates from). */
public final class CentroidCalculator {
    private CentroidCalculator() {
    }

    /** Puts into {@code center} the mean of the points flagged 1 (all when {@code flags} is null); false for none. */
    public static boolean computeCentroid(List<?> points, short[] flags, double[] center) {
        center[0] = center[1] = center[2] = 0;
        BiPredicate<Object, double[]> read = CollectionUtils.createPredicate(points);
        if (read == null) {
            return false;
        }
        double[] p = new double[3];
        int n = 0;
        for (int i = 0; i < points.size(); i++) {
            if ((flags == null || flags[i] == 1) && read.test(points.get(i), p)) {
                center[0] += p[0];
                center[1] += p[1];
                center[2] += p[2];
                n++;
            }
        }
        if (n == 0) {
            return false;
        }
        for (int k = 0; k < 3; k++) {
            center[k] /= n;
        }
        return true;
    }
}
