package unnamed;

import geometry.Point3d;

/** Where something dropped on a view lands: a point in the scene and the node it lands on, if any. */
public class DropLocation {
    public final Point3d position;
    public final Object target;

    public DropLocation(Point3d position, Object target) {
        this.position = position;
        this.target = target;
    }
}
