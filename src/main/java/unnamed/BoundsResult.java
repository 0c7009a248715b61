package unnamed;

import geometry.Point3d;

/** A point of a box related to a scene node: the point (in the node's frame) and its distance from the node's bounds. */
public class BoundsResult {
    public final Point3d point;
    public final double distance;

    public BoundsResult(Point3d point, double distance) {
        this.point = point;
        this.distance = distance;
    }
}
