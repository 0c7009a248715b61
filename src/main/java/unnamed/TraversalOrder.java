package unnamed;

/** The order a tree's nodes are visited in. */
public enum TraversalOrder {
    /** The viewer's default: breadth first. */
    DEFAULT,
    BREADTH_FIRST,
    DEPTH_FIRST,
    /** One level after the other, like breadth first, with each level finished before the next starts. */
    LEVEL_BY_LEVEL
}
