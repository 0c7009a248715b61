package unnamed;

/** The property keys of an item's axis directions: DIR_a_c is coordinate c of axis a. */
public enum DirectionKey implements PropertyKey {
    DIR_X_X, DIR_X_Y, DIR_X_Z, DIR_Y_X, DIR_Y_Y, DIR_Y_Z, DIR_Z_X, DIR_Z_Y, DIR_Z_Z
}
