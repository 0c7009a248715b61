package geometry;

/** A point that a frame can be centred on, such as a {@link Point3d}. */
public interface Frame3 extends Coordinate {
}
