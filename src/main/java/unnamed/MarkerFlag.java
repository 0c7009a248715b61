package unnamed;

/** Properties of a node's placement: its matrix, its centre and its Euler angles. */
public enum MarkerFlag implements Property {
    MATRIX, CENTER, EULER_ANGLES
}
