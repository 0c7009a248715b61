package geometry;

/** A position read through its x, y and z getters (implemented by {@link Point3d}). */
public interface Coordinate {
    double getX();

    double getY();

    double getZ();
}
