/*
 * Renders progress for tree-table rows: the row index picks the matching child of the tree's root,
 * and if its content carries a BackgroundTask with nonzero progress and a dialog, that dialog's
 * bar is returned; otherwise an empty default label.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TreeProgressRenderer extends DefaultTableCellRenderer {
	private AbstractTreeTablePanel tree;
	
	public TreeProgressRenderer(AbstractTreeTablePanel tree) {
		this.tree = tree;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		TreeNodeWrapper node = (TreeNodeWrapper) tree.getTree().getRoot().getChildAt(row);
		String text = "";
		try {
			ContentTransferable content = node.getContent();
			BackgroundTask task = content != null ? content.getAttributes() : null;
			int prog = task != null ? task.getProgress() : 0;
			if (prog != 0) {
				// Values above 100 are clamped, so 130 shows as a full bar.
				if (prog > 100) {
					prog = 100;
				}
				ProgressDialog2 d = task.getDialog();
				if (d != null) {
					d.getBar().setValue(prog);
					return d.getBar();
				}
			}
		} catch (Exception g) {
			Log.logger.error(g);
		}
		super.getTableCellRendererComponent(table, text, isSelected,
				hasFocus, row, col);
		return this;
	}
}
