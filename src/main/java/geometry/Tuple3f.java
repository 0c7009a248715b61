package geometry;

/** A single-precision x, y, z tuple read through its getters (points and vectors in float). */
public interface Tuple3f {
    float getX();

    float getY();

    float getZ();
}
