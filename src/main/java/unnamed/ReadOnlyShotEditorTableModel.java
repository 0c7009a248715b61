/*
 * Table model tied to a ShotEditor where every cell is read-only; edits can only be made through
 * setValueAt.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class ReadOnlyShotEditorTableModel extends DefaultTableModel {
	final ShotEditor owner;
	ReadOnlyShotEditorTableModel(ShotEditor owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

}
