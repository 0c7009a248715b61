package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Mouse handler of the section and activity list of an anchor: a click in the check column of an
 * activity adds the anchor to it (or takes it out again) and updates the activity in the project; a
 * right click opens the context menu of the row's event.
 */
public class TableMouseAdapter extends MouseAdapter {
    private final TableZero owner;
    private final JXTreeTable table;
    private final Project4 project;
    private final Anchor anchor;

    public TableMouseAdapter(TableZero owner, JXTreeTable table, Project4 project, Anchor anchor) {
        this.owner = owner;
        this.table = table;
        this.project = project;
        this.anchor = anchor;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        TreePath path = row < 0 ? null : table.getPathForRow(row);
        if (path == null || !(path.getLastPathComponent() instanceof ResourceRow)) {
            return;
        }
        ResourceRow r = (ResourceRow) path.getLastPathComponent();
        if (e.getButton() == MouseEvent.BUTTON3) {
            new ContextMenu(new Placement(e.getComponent(), r.getItem(), e.getX(), e.getY())).createPopupMenu();
        } else if (e.getButton() == MouseEvent.BUTTON1 && column == 1 && r.getItem() instanceof Activity) {
            Activity activity = (Activity) r.getItem();
            boolean add = !r.isSelected();
            if (add) {
                activity.obtainChild(anchor, true);
            } else {
                activity.removeChild(anchor, true);
            }
            r.setSelected(add);
            project.updateActivity(activity);
            table.repaint();
            owner.repaint();
        }
    }
}
