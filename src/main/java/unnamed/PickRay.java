package unnamed;

import geometry.Layout;
import geometry.Point3d;
import geometry.Vector3d;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple2d;

/**
 * The rays of a pointer gesture in a view: the ray through the pointer's pixel and the one
 * through the anchor pixel (where a drag started, or the previous position), with the points
 * where they reach the depth of the view's target and the step between them. Coordinates are
 * world coordinates, or local ones when a transform matrix of the picked item is given.
 */
public class PickRay {
    /** Origin and unit direction of the ray through the pointer. */
    public final Point3d origin = new Point3d();
    public final Vector3d direction = new Vector3d();
    /** Origin and unit direction of the ray through the anchor pixel. */
    public final Point3d anchorOrigin = new Point3d();
    public final Vector3d anchorDirection = new Vector3d();
    /** Where the pointer ray reaches the target's depth. */
    public final Point3d point = new Point3d();
    /** From the anchor ray's point at the target's depth to {@link #point}. */
    public final Vector3d offset = new Vector3d();
    /** Directions of the pointer ray and of the anchor ray. */
    public final Vector3d directionNear = new Vector3d();
    public final Vector3d directionFar = new Vector3d();
    private final Point3d anchorPoint = new Point3d();
    private final Point3d near = new Point3d();
    private final Point3d far = new Point3d();

    /**
     * The rays of {@code canvas} through pixel {@code pointer} and pixel {@code anchor} (either may
     * be null: the other is used); {@code context} may be the item's local-to-world matrix.
     */
    public PickRay(Canvas canvas, Tuple2d pointer, Tuple2d anchor, Object context) {
        Tuple2d p = pointer != null ? pointer : anchor;
        Tuple2d a = anchor != null ? anchor : pointer;
        if (p == null) {
            throw new IllegalArgumentException("No pixel given");
        }
        canvas.pickRay(p.x, p.y, origin, direction);
        canvas.pickRay(a.x, a.y, anchorOrigin, anchorDirection);
        double depth = canvas.getFocus();
        point.scaleAdd(depth, direction, origin);
        anchorPoint.scaleAdd(depth, anchorDirection, anchorOrigin);
        near.scaleAdd(0.1, direction, origin);
        far.scaleAdd(Math.max(depth * 10, 1000), direction, origin);
        if (context instanceof Matrix4d) {
            Matrix4d inv = new Matrix4d((Matrix4d) context);
            inv.invert();
            for (Point3d q : new Point3d[] {origin, anchorOrigin, point, anchorPoint, near, far}) {
                inv.transform(q);
            }
            inv.transform(direction);
            inv.transform(anchorDirection);
            direction.normalize();
            anchorDirection.normalize();
        }
        offset.sub(point, anchorPoint);
        directionNear.set(direction);
        directionFar.set(anchorDirection);
    }

    /** A point of the pointer ray just in front of the camera. */
    public Point3d getNear() {
        return new Point3d(near);
    }

    /** A point of the pointer ray far behind the target. */
    public Point3d getFar() {
        return new Point3d(far);
    }

    /** The anchor ray's point at the target's depth: where the drag started. */
    public Point3d getStart() {
        return new Point3d(anchorPoint);
    }

    /** The pointer ray's point at the target's depth. */
    public Point3d getEnd() {
        return new Point3d(point);
    }

    /** The pointer ray's point at the target's depth (the pixel given first). */
    public Layout getPrevious() {
        return new Layout(point);
    }

    /** The anchor ray's point at the target's depth (the pixel given second). */
    public Layout getCurrent() {
        return new Layout(anchorPoint);
    }
}
