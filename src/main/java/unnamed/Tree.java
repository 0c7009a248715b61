package unnamed;

/** The item tree of an editor: its view for tree tables, whether it is shown, and the selected node. */
public class Tree implements TreeOwner {
    private final TreeView view = new TreeView();
    private boolean active;
    private TreeNode4 selected;

    public TreeView getView() {
        return view;
    }

    @Override
    public TreeView getRoot() {
        return view;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public TreeNode4 getSelectedNode() {
        return selected;
    }

    public void setSelectedNode(TreeNode4 node) {
        this.selected = node;
    }
}
