package unnamed;

import java.util.function.Predicate;

import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** Makes a tree table show the selection of its model. */
public final class SelectionSync {
    private SelectionSync() {
    }

    /**
     * Selects the rows of the event's items that pass {@code filter} (all when null), in place of the
     * table's selection, then runs {@code after} (if any).
     */
    public static void apply(ModelEvent event, AbstractTreeTablePanel table, Predicate<Object> filter, Runnable after) {
        TableSpec spec = table.getTableSpec();
        TreeSelectionModel model = table.getTreeSelectionModel();
        model.clearSelection();
        for (Object item : event.getItems()) {
            if (filter != null && !filter.test(item)) {
                continue;
            }
            TreeNodeWrapper node = spec.findNode(item, null);
            if (node != null) {
                model.addSelectionPath(new TreePath(spec.getPathToRoot(node)));
            }
        }
        if (after != null) {
            after.run();
        }
    }
}
