package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/** The area of an item's outline seen from above: tells whether points lie inside it (or near its edge). */
public class ItemSet {
    private final double[] xs;
    private final double[] ys;
    private final boolean edgeOnly;

    /** The area of {@code outline} (points); with {@code edgeOnly} only the outline itself counts. */
    public ItemSet(List<?> outline, boolean edgeOnly) {
        List<double[]> pts = new ArrayList<>();
        for (Object o : outline == null ? List.of() : outline) {
            if (o instanceof Tuple3d) {
                pts.add(new double[] {((Tuple3d) o).x, ((Tuple3d) o).y});
            } else if (o instanceof Tuple3f) {
                pts.add(new double[] {((Tuple3f) o).x, ((Tuple3f) o).y});
            }
        }
        xs = new double[pts.size()];
        ys = new double[pts.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = pts.get(i)[0];
            ys[i] = pts.get(i)[1];
        }
        this.edgeOnly = edgeOnly;
    }

    /** Whether (x, y) lies inside the outline or within {@code tolerance} of it; z is not looked at. */
    public boolean contains(double x, double y, double z, double tolerance) {
        int n = xs.length;
        if (n == 0) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            if (distance(x, y, xs[j], ys[j], xs[i], ys[i]) <= tolerance) {
                return true;
            }
            if ((ys[i] > y) != (ys[j] > y) && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                inside = !inside;
            }
        }
        return inside && !edgeOnly;
    }

    /** Distance of (px, py) from segment (ax, ay)-(bx, by). */
    static double distance(double px, double py, double ax, double ay, double bx, double by) {
        double dx = bx - ax, dy = by - ay;
        double l = dx * dx + dy * dy;
        double t = l == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / l));
        return Math.hypot(px - ax - t * dx, py - ay - t * dy);
    }
}
