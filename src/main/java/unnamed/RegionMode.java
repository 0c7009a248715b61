package unnamed;

/** How a region takes part in a point selection. */
public enum RegionMode {
    /** Its points are selected. */
    INCLUDE,
    /** Only its points are selected. */
    ISOLATE,
    /** Its points are left out. */
    EXCLUDE
}
