package unnamed;

import geometry.Point3d;

/** Follows the picking of a direction in a {@link VectorToolPanel}. */
public interface VectorListener {
    /** The first point was picked for {@code target}. */
    void onTarget(VectorTarget target);

    /** The first picked point. */
    void onPoint(Point3d point);

    /** The point the direction is dragged to. */
    void onAnchor(Point3d point);

    /** Picking ended. */
    void onClear();
}
