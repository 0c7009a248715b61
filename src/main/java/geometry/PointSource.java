package geometry;

/** A source of point coordinates, such as a {@link Point3d}. */
public interface PointSource extends Coordinate {
}
