package unnamed;

import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A route over the bins of a histogram: control points (bin, value) joined into a piecewise-linear
 * path, and the value it gives each bin, for a volume.
 */
public class Route2 {
    private final List<Geometry2.Dimension2> points = new ArrayList<>();
    private Path2D.Double path;
    private int[] values = new int[0];
    private Book volume;

    /** Takes the control points (sorted by bin) and computes the path and the value of each of {@code bins} bins. */
    public void populate(List<Geometry2.Dimension2> controlPoints, int bins, Book volume) {
        this.volume = volume;
        points.clear();
        points.addAll(controlPoints);
        points.sort(Comparator.comparingInt(p -> p.x));
        path = null;
        values = new int[Math.max(0, bins)];
        if (points.isEmpty()) {
            return;
        }
        path = new Path2D.Double();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        for (int b = 0; b < values.length; b++) {
            values[b] = valueAt(b);
        }
    }

    private int valueAt(int bin) {
        Geometry2.Dimension2 first = points.get(0), last = points.get(points.size() - 1);
        if (bin <= first.x) {
            return first.y;
        }
        if (bin >= last.x) {
            return last.y;
        }
        for (int i = 1; i < points.size(); i++) {
            Geometry2.Dimension2 a = points.get(i - 1), c = points.get(i);
            if (bin <= c.x) {
                return c.x == a.x ? c.y : (int) Math.round(a.y + (double) (c.y - a.y) * (bin - a.x) / (c.x - a.x));
            }
        }
        return last.y;
    }

    /** The path through the control points; null before it is populated with any. */
    public Path2D.Double getPath() {
        return path;
    }

    public List<Geometry2.Dimension2> getPoints() {
        return points;
    }

    /** The value of each bin. */
    public int[] getValues() {
        return values;
    }

    public Book getVolume() {
        return volume;
    }
}
