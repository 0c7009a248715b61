package unnamed;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * The model of a tree table (SwingX): rows are {@link TreeNodeWrapper}s built from a
 * {@link TreeView} snapshot; each column has a header and the key by which its values are
 * looked up in a row's content.
 */
public class TableSpec extends DefaultTreeTableModel {
    private final String[] keys;

    /** Columns whose headers are also their keys. */
    public TableSpec(TreeView tree, String[] columns) {
        this(tree, columns, columns);
    }

    public TableSpec(TreeView tree, List<String> headers, List<String> keys) {
        this(tree, headers.toArray(new String[0]), keys.toArray(new String[0]));
    }

    private TableSpec(TreeView tree, String[] headers, String[] keys) {
        super(new TreeNodeWrapper(tree != null ? tree : new TreeView(), keys), Arrays.asList((Object[]) headers));
        this.keys = keys;
    }

    /** The column keys. */
    public String[] getColumnNames() {
        return keys.clone();
    }

    /**
     * The first row, in depth-first order below {@code start} (the root for null), whose
     * content is {@code item}; null if there is none.
     */
    public TreeNodeWrapper findNode(Object item, TreeNodeWrapper start) {
        TreeTableNode from = start != null ? start : getRoot();
        return item == null || from == null ? null : find(from, item);
    }

    private static TreeNodeWrapper find(TreeTableNode node, Object item) {
        if (node instanceof TreeNodeWrapper) {
            TreeNodeWrapper w = (TreeNodeWrapper) node;
            ContentTransferable t = w.getTransferable();
            if (Objects.equals(node.getUserObject(), item) || t != null && Objects.equals(t.getContent(), item)) {
                return w;
            }
        }
        for (Enumeration<? extends TreeTableNode> e = node.children(); e.hasMoreElements();) {
            TreeNodeWrapper found = find(e.nextElement(), item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
