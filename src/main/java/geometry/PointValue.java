package geometry;

/** A point held as a property value, such as a {@link Point3d}. */
public interface PointValue extends Coordinate {
    /** This point in single precision. */
    default Point3f toPoint3f() {
        return new Point3f((float) getX(), (float) getY(), (float) getZ());
    }
}
