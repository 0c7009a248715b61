/*
 * Handles mouse presses on a JXTreeTable whose rows are items that can be assigned to one
 * activity. A left press in column 1 flips the row's checkbox and gives the dialog a task that
 * adds or removes the item and refreshes the project. A right press opens a context menu.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import org.jdesktop.swingx.JXTreeTable;

import geometry.PixelPoint;

class TreeTableMouseHandler2 implements MouseListener {
	final TimelineTreePanel lab;
	private final JXTreeTable tree;
	private final Activity rowNode;
	private final Project4 project;
	private final AssignDialog dialog;

	TreeTableMouseHandler2(TimelineTreePanel tlp, JXTreeTable treeTable, Activity node, Project4 prj, AssignDialog dlg) {
		lab = tlp;
		tree = treeTable;
		rowNode = node;
		dialog = dlg;
	    project = prj;
	}
	@Override
	public void mousePressed(MouseEvent e) {
        PixelPoint point = new PixelPoint(e.getX(),e.getY());
        int selection = tree.getSelectedRow();
        int selectedColumn = tree.getSelectedColumn();
        // The row comes from the table's current selection, not from the press coordinates.
        ResourceRow row = (ResourceRow)tree.getPathForRow(selection).getLastPathComponent();
		Item2 rowObject = (Item2)row.getItem();
		ArrayList<CalendarEvent> items = new ArrayList<>();
		if (rowObject==null) return;
		switch (e.getButton()) {
		case MouseEvent.BUTTON1:
			if (selectedColumn == 1) {
				// x holds the checkbox value from before the press; the task reads this captured
				// value, so true means the item was assigned and is now removed.
				final Boolean x = (Boolean)tree.getValueAt(selection, selectedColumn);
				row.setSelected(!x);
				final Activity node = rowNode;
				final Item2 item = (Item2)rowObject;
				Runnable runnable = () -> {
					// Add/Remove
					if (!x) {
						node.addChild(item);
						item.attachTo(node,true);
					} else {
						node.removeChildNode(item);
						item.detachFrom(node,true);
					}				
					project.refresh(item);
				};
				(dialog).schedule(runnable);
			}
			break;
		case MouseEvent.BUTTON2:
			break;
		case MouseEvent.BUTTON3:
			// Placement carries the source component and pointer coordinates so the menu opens
			// where the right press happened.
			Placement p = new Placement(e.getComponent(),rowObject,(int)point.x,(int)point.y);
			ContextMenu cm = new ContextMenu(p);
			cm.createPopupMenu();
			break;
		default:
			break;
		}
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
