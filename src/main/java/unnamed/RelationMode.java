package unnamed;

/** How a block node is searched for related nodes: among its direct children, or depth first through all descendants. */
public enum RelationMode {
    CHILD_DIRECT, DFS
}
