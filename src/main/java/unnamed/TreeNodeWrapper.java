package unnamed;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * A row of a tree table, built from a {@link TreeView}: it carries the view's
 * content and one child node for each child view. Column values are looked
 * up in the content by the column's key.
 */
public class TreeNodeWrapper extends DefaultMutableTreeTableNode {

    private final TreeView view;
    private final String[] columnKeys;

    public TreeNodeWrapper(TreeView view) {
        this(view, null);
    }

    public TreeNodeWrapper(TreeView view, String[] columnKeys) {
        super(view != null ? view.getContent() : null);
        this.view = view;
        this.columnKeys = columnKeys;
        if (view != null) {
            for (TreeView child : view.getChildren()) {
                add(new TreeNodeWrapper(child, columnKeys));
            }
        }
    }

    /** The snapshot this row was built from. */
    public TreeView getView() {
        return view;
    }

    public ContentTransferable getTransferable() {
        return view != null ? view.getContent() : null;
    }

    public ContentTransferable getContent() {
        return getTransferable();
    }

    /** The row's object when it is an index node, else null. */
    public IndexNode getIndexNode() {
        ContentTransferable t = getTransferable();
        Object c = t != null ? t.getContent() : null;
        return c instanceof IndexNode ? (IndexNode) c : null;
    }

    @Override
    public int getColumnCount() {
        return columnKeys != null ? columnKeys.length : 1;
    }

    @Override
    public Object getValueAt(int column) {
        ContentTransferable t = getTransferable();
        if (t == null) {
            return null;
        }
        if (columnKeys == null || column >= columnKeys.length) {
            return column == 0 ? t.getContent() : null;
        }
        try {
            return t.lookup(columnKeys[column]);
        } catch (Exception e) {
            Log.logger.debug(e);
            return null;
        }
    }

    @Override
    public boolean isEditable(int column) {
        return false;
    }

    @Override
    public String toString() {
        return view != null ? view.toString() : "";
    }
}
