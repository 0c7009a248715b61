package unnamed;

/** Measured (read-only) properties of a scene node. */
public enum MeasureProperty implements Property {
    /** The size of the node's bounds. */
    DIMENSIONS
}
