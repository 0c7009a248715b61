package unnamed;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

/** A SwingX tree table over a {@link TableSpec}, whose rows stand for resource nodes. */
public class TreeTable extends JXTreeTable {
    private static final long serialVersionUID = 1L;

    /** The filters a filter panel over a tree table offers: name and type. */
    public static final String[] DEFAULT_FILTER = {"name", "type"};

    public TreeTable(TableSpec model, TreeRenderer renderer, int rowHeight) {
        super(model);
        setTreeCellRenderer(renderer);
        setRowHeight(rowHeight);
        setRootVisible(false);
        setShowsRootHandles(true);
    }

    /** Selects and shows the row of {@code node} (nothing for null). */
    public void selectNode(TreeNodeWrapper node) {
        if (node == null) {
            return;
        }
        TreePath path = new TreePath(((TableSpec) getTreeTableModel()).getPathToRoot(node));
        expandPath(path.getParentPath());
        int row = getRowForPath(path);
        if (row >= 0) {
            getSelectionModel().setSelectionInterval(row, row);
            scrollRowToVisible(row);
        }
    }

    /** The resource node of the selected row, or null. */
    public ResourceNode getSelectedNode() {
        int row = getSelectedRow();
        if (row < 0) {
            return null;
        }
        Object last = getPathForRow(row).getLastPathComponent();
        if (last instanceof TreeNodeWrapper) {
            ContentTransferable t = ((TreeNodeWrapper) last).getContent();
            Object c = t != null ? t.getContent() : null;
            return c instanceof ResourceNode ? (ResourceNode) c : null;
        }
        return null;
    }

    /** Applies display options: {@code rowHeight}, {@code showGrid}, {@code rootVisible}, {@code editable}. */
    public void setOptions(PropertyBag options) {
        if (options == null) {
            return;
        }
        setRowHeight(options.getInt("rowHeight", getRowHeight()));
        setShowGrid(options.getBoolean("showGrid", getShowHorizontalLines()));
        setRootVisible(options.getBoolean("rootVisible", isRootVisible()));
        setEditable(options.getBoolean("editable", isEditable()));
    }
}
