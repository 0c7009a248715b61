package unnamed;

import org.jogamp.vecmath.Point3d;

/** An item placed at a point of the survey (a label, a marker). */
public interface PositionedItem {
    /** Where the item is, in world coordinates. */
    Point3d getCoordinates();
}
