package unnamed;

/** The exported keys of a plate's axes: the components of its three direction vectors and its size. */
public enum Basis2 implements PropertyKey {
    DIR_X_X, DIR_X_Y, DIR_X_Z, DIR_Y_X, DIR_Y_Y, DIR_Y_Z, DIR_Z_X, DIR_Z_Y, DIR_Z_Z, WIDTH, DEPTH, HEIGHT
}
