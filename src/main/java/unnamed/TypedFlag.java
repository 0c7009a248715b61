package unnamed;

/** How a point cloud's format information is written. */
public enum TypedFlag {
    /** With the attribute types of the cloud. */
    DEFAULT
}
