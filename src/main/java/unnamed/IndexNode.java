package unnamed;

/** A node of an item index shown in a tree table: it stands for one item. */
public interface IndexNode {
    /** The item of the node, or null for a grouping node. */
    Navigable getItem();
}
