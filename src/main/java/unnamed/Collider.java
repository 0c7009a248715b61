package unnamed;

/** A shape that takes part in collision checks: its distance to a world point (0 inside). */
public interface Collider {
    double distanceTo(double x, double y, double z);

    /** Whether world point (x, y, z) lies within {@code margin} of the shape. */
    default boolean touches(double x, double y, double z, double margin) {
        return distanceTo(x, y, z) <= margin;
    }
}
