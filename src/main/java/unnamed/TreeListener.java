package unnamed;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/** Logs the changes of a tree (table) model it is attached to, and counts them. */
public class TreeListener implements TreeModelListener {

    private int changes;

    /** Number of changes seen so far. */
    public int getChangeCount() {
        return changes;
    }

    private void log(String kind, TreeModelEvent e) {
        changes++;
        Log.logger.debug("tree {}: {}", kind, e.getTreePath());
    }

    @Override
    public void treeNodesChanged(TreeModelEvent e) {
        log("nodes changed", e);
    }

    @Override
    public void treeNodesInserted(TreeModelEvent e) {
        log("nodes inserted", e);
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent e) {
        log("nodes removed", e);
    }

    @Override
    public void treeStructureChanged(TreeModelEvent e) {
        log("structure changed", e);
    }
}
