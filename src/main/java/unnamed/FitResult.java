package unnamed;

import java.util.ArrayList;
import java.util.List;

import geometry.Point3d;
import geometry.ScenePoint;
import org.jogamp.vecmath.Matrix4d;

/**
 * The move that centres a shape on its traced outline. The first track holds the shape's reference point, the
 * others the outline's points; the fit takes the centre of the outline points, dropping, pass after pass, those
 * more than twice the median distance from the centre found, until the centre stops moving (at most
 * {@code passes} passes). {@code transform} moves the reference onto that centre (identity rotation; no move when
 * the location may not change); {@code error} is the centre's last shift (0 once converged).
 */
public class FitResult {
    public Point3d reference;
    public Matrix4d transform;
    public double error = Double.POSITIVE_INFINITY;

    public static FitResult fit(List<List<ScenePoint>> tracks, int passes, boolean changeLocation) {
        FitResult r = new FitResult();
        if (tracks == null || tracks.size() < 2 || tracks.get(0).isEmpty()) {
            return r;
        }
        ScenePoint ref = tracks.get(0).get(0);
        r.reference = new Point3d(ref.x, ref.y, ref.z);
        List<ScenePoint> pts = new ArrayList<>();
        for (int i = 1; i < tracks.size(); i++) {
            pts.addAll(tracks.get(i));
        }
        if (pts.isEmpty()) {
            return r;
        }
        Point3d c = centroid(pts, null, 0);
        double shift = Double.POSITIVE_INFINITY;
        for (int k = 0; k < Math.max(1, passes) && shift > 0; k++) {
            double[] d = new double[pts.size()];
            for (int i = 0; i < d.length; i++) {
                d[i] = c.distance(new Point3d(pts.get(i).x, pts.get(i).y, pts.get(i).z));
            }
            double[] s = d.clone();
            java.util.Arrays.sort(s);
            Point3d next = centroid(pts, d, 2 * s[s.length / 2]);
            shift = next.distance(c);
            c = next;
        }
        r.error = shift;
        r.transform = new Matrix4d();
        r.transform.setIdentity();
        if (changeLocation) {
            r.transform.m03 = c.x - ref.x;
            r.transform.m13 = c.y - ref.y;
            r.transform.m23 = c.z - ref.z;
        }
        return r;
    }

    private static Point3d centroid(List<ScenePoint> pts, double[] dist, double limit) {
        double x = 0, y = 0, z = 0;
        int n = 0;
        for (int i = 0; i < pts.size(); i++) {
            if (dist == null || dist[i] <= limit) {
                ScenePoint p = pts.get(i);
                x += p.x;
                y += p.y;
                z += p.z;
                n++;
            }
        }
        return n == 0 ? new Point3d() : new Point3d(x / n, y / n, z / n);
    }
}
