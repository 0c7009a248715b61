package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * What a view sees: eye, viewing direction and up vector, field of view (radians, {@link #width}
 * across, {@link #height} up) and screen size; {@link #angle} is the angle between the viewing
 * direction and the vertical. A query made {@link #atPoint at a screen point} also picks along the
 * ray through that point.
 */
public class Query {
    public final double width;
    public final double height;
    public final double angle;
    private final Point3d eye;
    private final Vector3d direction;
    private final Vector3d up;
    private final int screenWidth;
    private final int screenHeight;
    private final AccessRight owner;
    private Vector3d ray;
    private double tolerance;

    public Query(Tuple3d eye, Tuple3d direction, Tuple3d up, double width, double height, int screenWidth,
            int screenHeight, AccessRight owner) {
        this.eye = new Point3d(eye);
        this.direction = unit(direction);
        this.up = unit(up);
        this.width = width;
        this.height = height;
        this.screenWidth = Math.max(1, screenWidth);
        this.screenHeight = Math.max(1, screenHeight);
        this.owner = owner;
        this.angle = this.direction.angle(new Vector3d(0, 0, 1));
    }

    private static Vector3d unit(Tuple3d t) {
        Vector3d v = new Vector3d(t);
        if (v.lengthSquared() > 0) {
            v.normalize();
        }
        return v;
    }

    public AccessRight getOwner() {
        return owner;
    }

    /** This view's query picking at screen point (x, y), {@code tolerance} world units around the ray. */
    public Query atPoint(int x, int y, AccessRight owner, double tolerance) {
        Query q = new Query(eye, direction, up, width, height, screenWidth, screenHeight, owner);
        Vector3d right = new Vector3d();
        right.cross(direction, up);
        Vector3d up2 = new Vector3d();
        up2.cross(right, direction);
        double nx = (2.0 * x / screenWidth - 1) * Math.tan(width / 2);
        double ny = (1 - 2.0 * y / screenHeight) * Math.tan(height / 2);
        q.ray = new Vector3d(direction);
        right.scale(nx);
        up2.scale(ny);
        q.ray.add(right);
        q.ray.add(up2);
        q.ray.normalize();
        q.tolerance = tolerance;
        return q;
    }

    /** Whether any of the box lies within the field of view (a box around the eye always does). */
    public boolean sees(ErrorAccumulator box) {
        if (!ErrorAccumulator.isValid(box)) {
            return false;
        }
        Vector3d to = new Vector3d(box.getCenter());
        to.sub(eye);
        double radius = box.getSize().length() / 2;
        double dist = to.length();
        if (dist <= radius) {
            return true;
        }
        double spread = Math.asin(Math.min(1, radius / dist));
        return direction.angle(to) <= Math.max(width, height) / 2 + spread;
    }

    /**
     * The distance along the pick ray to the point nearest the box's centre when the ray passes
     * within the box's radius plus the tolerance; -1 when it misses (or the query picks nothing).
     */
    public double hit(Tuple3d center, double radius) {
        if (ray == null) {
            return -1;
        }
        Vector3d to = new Vector3d(center);
        to.sub(eye);
        double t = to.dot(ray);
        double off2 = to.lengthSquared() - t * t;
        double r = radius + tolerance;
        return t >= 0 && off2 <= r * r ? t : -1;
    }

    /** The point at distance {@code t} along the pick ray. */
    public Point3d pointAt(double t) {
        Point3d p = new Point3d(ray);
        p.scaleAdd(t, eye);
        return p;
    }
}
