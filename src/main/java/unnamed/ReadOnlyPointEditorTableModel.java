/*
 * Table model for a PointEditorFrame in which no cell is editable; changes must go through the
 * model directly.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class ReadOnlyPointEditorTableModel extends DefaultTableModel {
	final PointEditorFrame owner;
	ReadOnlyPointEditorTableModel(PointEditorFrame owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
