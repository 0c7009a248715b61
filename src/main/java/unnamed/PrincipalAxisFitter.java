package unnamed;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BiPredicate;

import org.jogamp.vecmath.Tuple3d;

/**
 * Fits a plane or a coordinate frame to a point cloud
 * using a principal axis algorithm.
 *
 * The principal axes are the eigenvectors of the covariance matrix of the
 * sample point set.
 */
public class PrincipalAxisFitter {

    public static boolean solveLinearSystem(double[][] a, double[] b, double[] x) {
        // Solve the linear system using Gaussian elimination
        int n = b.length;

        for (int i = 0; i < n; i++) {
            // Find pivot row and swap
            int maxRow = i;
            for (int j = i + 1; j < n; j++) {
                if (Math.abs(a[j][i]) > Math.abs(a[maxRow][i])) {
                    maxRow = j;
                }
            }

            // Swap rows in A and b
            double[] temp = a[i];
            a[i] = a[maxRow];
            a[maxRow] = temp;
            double tempVal = b[i];
            b[i] = b[maxRow];
            b[maxRow] = tempVal;

            // Check for singular matrix
            if (Math.abs(a[i][i]) <= Constants.epsilon)
                return false;

            // Eliminate the entries below the pivot
            for (int j = i + 1; j < n; j++) {
                double factor = a[j][i] / a[i][i];
                b[j] -= factor * b[i];
                for (int k = i; k < n; k++) {
                    a[j][k] -= factor * a[i][k];
                }
            }
        }

        // Back substitution
        for (int i = n - 1; i >= 0; i--) {
            double sum = 0;
            for (int j = i + 1; j < n; j++) {
                sum += a[i][j] * x[j];
            }
            x[i] = (b[i] - sum) / a[i][i];
        }

        return true;

    }

    public static SolverContext computePrincipalAxes(List<?> points, short[] pointFlags) {
        SolverContext result = new SolverContext();
        String[] s = getDecodedStrings();

        // Compute the centroid of the point cloud
        double[] center = new double[3];
        CentroidCalculator.computeCentroid(points, pointFlags, center);
        result.source = new Geometry2.Layout(center[0], center[1], center[2]);

        // Compute the covariance matrix of the point cloud
        Matrix covMatrix = scatterMatrix(points, pointFlags, center);
        if (covMatrix == null) {
            return null;
        }
        EigenvalueDecomposition eigenDecomp = covMatrix.eig();

        // Extract the eigenvalues and eigenvectors
        Matrix eigenvalues = eigenDecomp.getD();
        result.values = new double[3];
        if (s != null) {
            StringStore.setDecodedStrings(new String[1]);
        }
        double[] diag = result.values;
        for (int i = 0; i < 3; i++) {
            diag[i] = eigenvalues.get(i, i);
        }
        double minVal = Double.POSITIVE_INFINITY;
        double maxVal = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (result.values[i] < minVal) {
                minVal = result.values[i];
                result.count = i;
            }
            if (result.values[i] > maxVal) {
                maxVal = result.values[i];
                result.index = i;
            }
        }
        Matrix eigenvectors = eigenDecomp.getV();

        // Store the principal axes
        result.items = new Geometry2.Translation[3];
        for (int i = 0; i < 3; i++) {
            result.items[i] =
                    new Geometry2.Translation(
                            eigenvectors.get(0, i),
                            eigenvectors.get(1, i),
                            eigenvectors.get(2, i));
            result.items[i].normalize();
        }

        // Compute the orientation of the principal axes
        CoordinateFrame frame = new CoordinateFrame();
        frame.setOrigin((Tuple3d) result.source);
        frame.setAxes(result.items[0], result.items[1], false, false);


        result.handler = new ErrorAccumulator();
        result.handler.accumulate(points, pointFlags);

        return result;
    }

    /**
     * Computes the mean squared error of the point cloud with respect to the plane
     * through its centroid that is normal to the axis of least variance.
     *
     * @param points     the point cloud
     * @param pointFlags per-point flags, only points flagged 1 are used; null uses all points
     * @param errors     receives the squared distance of each used point, may be null
     * @param normal     receives the plane normal
     * @param origin     receives the centroid of the point cloud
     * @return the mean squared distance, or positive infinity if no point was used
     */
    public static double meanSquaredError(
            final List<?> points,
            final short[] pointFlags,
            final double[] errors,
            double[] normal,
            double[] origin) {

        // Compute the center of the point cloud
        double[] center = origin;
        CentroidCalculator.computeCentroid(points, pointFlags, center);

        // Compute the covariance matrix of the point cloud
        Matrix covMatrix = scatterMatrix(points, pointFlags, center);
        if (covMatrix == null) {
            return Double.POSITIVE_INFINITY;
        }
        EigenvalueDecomposition eigenDecomp = covMatrix.eig();

        // Extract the eigenvalues and eigenvectors
        Matrix eigenvalues = eigenDecomp.getD();
        double[] diag = new double[3];
        for (int i = 0; i < 3; i++) {
            diag[i] = eigenvalues.get(i, i);
        }
        int minIndex = 0;
        double minVal = diag[0];
        if (diag[1] < minVal) {
            minVal = diag[1];
            minIndex = 1;
        }
        if (diag[2] < minVal) {
            minVal = diag[2];
            minIndex = 2;
        }
        Matrix eigenvectors = eigenDecomp.getV();
        // The eigenvector of the smallest eigenvalue is the plane normal
        for (int i = 0; i < 3; i++) {
            normal[i] = eigenvectors.get(i, minIndex);
        }

        // Compute the MSE of the plane fit
        Geometry2.Translation e = new Geometry2.Translation(normal[0], normal[1], normal[2]);
        e.normalize();

        BiPredicate predicate = CollectionUtils.createPredicate(points);
        if (predicate == null) {

            return Double.POSITIVE_INFINITY;
        }

        final double[] point = new double[3];
        final Counter index = new Counter(0);
        final Counter count = new Counter(0);
        final Accumulator sum = new Accumulator(0.0);
        points.forEach((pt) -> {
            if (predicate.test(pt, point)) {
                if (pointFlags == null || pointFlags[index.get()] == 1) {
                    double d = GeometryUtil.computeDistance(
                            point[0], point[1], point[2],
                            center[0], center[1], center[2],
                            e.x, e.y, e.z);
                    double e2 = d * d;
                    if (errors != null)
                        errors[index.get()] = e2;
                    sum.set(sum.get() + e2);
                    count.increment();
                }
            }
            index.increment();
        });

        if (count.get() == 0)
            return Double.POSITIVE_INFINITY;

        return sum.get() / count.get();
    }


    private static Matrix scatterMatrix(
            final List<?> points,
            final short[] pointFlags,
            final double[] center) {

        BiPredicate predicate = CollectionUtils.createPredicate(points);
        if (predicate == null) {

            return null;
        }

        final double x0 = center[0];
        final double y0 = center[1];
        final double z0 = center[2];
        double[][] cov = new double[3][3];

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cov[i][j] = 0;
            }
        }
        final double[] point = new double[3];
        final Counter index = new Counter(0);
        final Counter count = new Counter(0);
        points.forEach((pt) -> {
            if (predicate.test(pt, point)) {
                if (pointFlags == null || pointFlags[index.get()] == 1) {
                    double u = point[0];
                    double v = point[1];
                    double w = point[2];
                    cov[0][0] += (u - x0) * (u - x0);
                    cov[0][1] += (u - x0) * (v - y0);
                    cov[0][2] += (u - x0) * (w - z0);
                    cov[1][1] += (v - y0) * (v - y0);
                    cov[1][2] += (v - y0) * (w - z0);
                    cov[2][2] += (w - z0) * (w - z0);
                    count.increment();
                }
            }
            index.increment();
        });
        cov[1][0] = cov[0][1];
        cov[2][0] = cov[0][2];
        cov[2][1] = cov[1][2];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cov[i][j] /= count.get();
            }
        }
        return new Matrix(cov);
    }


    private static String[] decodedStrings;

    private static final String[] messages;

    static {
        // Decode the message table: length-prefixed chunks in two encoded blocks
        String[] s = new String[9];
        int i = 0;
        String str = "c_y\u001ef=r7\u001bv\u0013(7=7SuZ6?|-^0\u0014)!p\"W\u0012\u0004^~\u001f42i*UwZ52p3Wu\t\u0014\u000e^q\u0014f l6Zb\u001f\"sx1I\u007f\b|s\u000f\u0017Iy\u001b* =%R~\u00135;x'\u0011\u0005Rd\u000e/=zcOx\u001ff#q\"Uu";
        int q = str.length();
        char chunkLength = '\u001e';
        int p = -1;
        setDecodedStrings(null);
        int key = 97;
        boolean secondBlock = false;

        for (; ; ) {
            p++;
            char[] arr = str.substring(p, p + chunkLength).toCharArray();
            int y = 0;
            do {
                int a;
                switch (y % 7) {
                    case 0:
                        a = 34;
                        break;
                    case 1:
                        a = 90;
                        break;
                    case 2:
                        a = 113;
                        break;
                    case 3:
                        a = 27;
                        break;
                    case 4:
                        a = 39;
                        break;
                    case 5:
                        a = 50;
                        break;
                    default:
                        a = 124;
                        break;
                }
                arr[y] = (char) (arr[y] ^ (key ^ a));
                y++;
            } while (y < arr.length);

            s[i++] = new String(arr).intern();
            p += chunkLength;
            if (p < q) {
                chunkLength = str.charAt(p);
            } else if (!secondBlock) {
                str = "\u0016\\{\f,0heQ\u007f\u0019`:ueI~\u0019`%w$Ss\\:u&e\r6\u000b)!seSy\u001530\u0010\u0017Hx\u0012);|eId\u0015!9h\u007f\u001d\u0006\u0011O\u007f\u001d,u\b\u000bRd\u0011!9!e";
                q = str.length();
                chunkLength = '\u0029';
                p = -1;
                key = 103;
                secondBlock = true;
            } else {
                break;
            }
        }
        messages = s;
    }


    public static void main(String[] args) {
        runTrials();
    }

    private static void generateSamples(int n, int m, double e) {
        Log.logger.debug(messages[1]);
        Log.logger.debug(messages[5]);
        Log.logger.debug(messages[4]);
        List points = new ArrayList();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                double a = (float) (Math.random() - 0.5) * (float) e;
                points.add(new Geometry2.Layout(i, j, (float) a));
            }
        }
        short[] pointFlags = new short[points.size()];
        for (int i = 0; i < pointFlags.length; i++) {
            pointFlags[i] = 1;
        }
        double[] errors = new double[points.size()];
        double[] normal = new double[3];
        double mse = meanSquaredError(points, pointFlags, errors, normal, new double[3]);
        Geometry2.Translation e2 = new Geometry2.Translation(normal[0], normal[1], normal[2]);
        Log.logger.debug(messages[8] + e2);
        Log.logger.debug(messages[2] + mse);
    }

    private static void runTrials() {
        double e = 0.001;
        Random r = new Random(0);
        List points = SampleSource.points;
        int n = 1000000;
        Log.logger.debug(messages[6] + n + "");
        for (int i = 0; i < n; i++) {
            // Generate a random orientation of the plane
            List p = new ArrayList();
            Geometry2.Translation normal = new Geometry2.Translation(
                    -1 + 2 * r.nextDouble(),
                    -1 + 2 * r.nextDouble(),
                    -1 + 2 * r.nextDouble());
            normal.normalize();
            CoordinateFrame frame = new CoordinateFrame();
            frame.setDirection(normal, false);
            Geometry2.Matrix4 mx = frame.getMatrix();
            double a = r.nextDouble();
            double b = r.nextDouble();
            double c = r.nextDouble();
            for (Object obj : points) {
                Geometry2.PixelPoint pt = (Geometry2.PixelPoint) obj;
                Geometry2.Layout pt2 = new Geometry2.Layout(pt.getX() * a, pt.getY() * a, c / 2);
                mx.transform(pt2);
                p.add(pt2);
            }
            for (Object obj : points) {
                Geometry2.PixelPoint pt = (Geometry2.PixelPoint) obj;
                Geometry2.Layout pt2 = new Geometry2.Layout(pt.getX() * b, pt.getY() * b, -c / 2);
                mx.transform(pt2);
                p.add(pt2);
            }
            SolverContext x = computePrincipalAxes(p, null);
            boolean found = false;
            for (int j = 0; j < 3; j++) {
                double v = Math.abs(GeometryUtil.dotProduct(x.items[j], normal));
                if (v > (1 - e)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Log.logger.error(messages[7] + (i + 1) + messages[0]);
            }
        }
        Log.logger.debug(messages[3]);
    }


    public static CoordinateFrame fitModel(List<?> points) {
        SolverContext output = computePrincipalAxes(points, null);

        CoordinateFrame frame = new CoordinateFrame();
        frame.setOrigin((Tuple3d) output.source);
        frame.setAxes(output.items[0], output.items[1], true, true);
        return frame;
    }

    public static void setDecodedStrings(String[] decodedStrings) {
        PrincipalAxisFitter.decodedStrings = decodedStrings;
    }

    public static String[] getDecodedStrings() {
        return decodedStrings;
    }

}
