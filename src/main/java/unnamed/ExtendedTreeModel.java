package unnamed;

/** The tree of the project's links (accounts) shown in the extended view. */
public class ExtendedTreeModel extends TreeModel {
    private TreeNodeView table;

    public ExtendedTreeModel(Project4 project) {
        super(project, project.getAppContext(), project.getLinks());
    }

    public TreeView getView() {
        return getTreeView();
    }

    public TreeNodeView getTable() {
        return table;
    }

    /** The table that shows this tree; it is reloaded with a fresh snapshot. */
    public void setTable(TreeNodeView table) {
        this.table = table;
        table.reloadTree(getView(), true, true);
    }
}
