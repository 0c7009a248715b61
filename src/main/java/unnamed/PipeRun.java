package unnamed;

import geometry.Point3d;

import java.util.ArrayList;
import java.util.List;

/** A pipe run: a polyline of pipe segments of one radius, through a list of points. */
public class PipeRun extends Anchor implements ShapeItem {
    private final AccessRight context;
    private final List<Point3d> points = new ArrayList<>();
    private float radius;

    public PipeRun(Scope parent, AccessRight context) {
        super(parent);
        this.context = context;
        this.typeKey = "piperun";
    }

    @Override
    public AccessRight getContext() {
        return context != null ? context : getTransform();
    }

    /** Sets the run's points (copied) and radius. */
    public void setPoints(List<? extends org.jogamp.vecmath.Tuple3d> pts, float radius) {
        points.clear();
        for (org.jogamp.vecmath.Tuple3d p : pts) {
            points.add(new Point3d(p.x, p.y, p.z));
        }
        this.radius = radius;
        vertices.clear();
        for (Point3d p : points) {
            vertices.add(new geometry.Point3f((float) p.x, (float) p.y, (float) p.z));
        }
    }

    public List<Point3d> getPoints() {
        return points;
    }

    public int getPointCount() {
        return points.size();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** The summed length of the run's segments. */
    public double getTotalLength() {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += points.get(i - 1).distance(points.get(i));
        }
        return sum;
    }

    /** Whether (x, y, z) lies within the radius of one of the run's segments. */
    @Override
    public boolean contains(double x, double y, double z) {
        for (int i = 1; i < points.size(); i++) {
            Point3d a = points.get(i - 1);
            Point3d b = points.get(i);
            double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
            double len2 = dx * dx + dy * dy + dz * dz;
            double t = len2 == 0 ? 0 : ((x - a.x) * dx + (y - a.y) * dy + (z - a.z) * dz) / len2;
            t = Math.max(0, Math.min(1, t));
            double ex = a.x + t * dx - x, ey = a.y + t * dy - y, ez = a.z + t * dz - z;
            if (ex * ex + ey * ey + ez * ez <= radius * radius) {
                return true;
            }
        }
        return false;
    }

    /** Tells the display that the run changed, fully ({@code full}) or just its shape. */
    public void updateDisplay(boolean full) {
        fireChange(full ? Event.STRUCTURE_MODIFIED : Event.RECALCULATE_SHAPE, full);
    }
}
