package geometry;

/** A direction read through its x, y and z getters (implemented by {@link Vector3d}). */
public interface Directional {
    double getX();

    double getY();

    double getZ();
}
