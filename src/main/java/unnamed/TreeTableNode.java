package unnamed;

/** The root of the rows a tree table panel shows (a {@link TreeView} snapshot). */
public interface TreeTableNode {
    boolean isLeaf();

    /** Completes the rows before they are shown. */
    void finish();
}
