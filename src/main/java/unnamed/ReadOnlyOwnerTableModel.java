/*
 * Table model that refuses every in-place edit and keeps a reference to its owning EntryListFrame.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class ReadOnlyOwnerTableModel extends DefaultTableModel {
	final EntryListFrame owner;
	ReadOnlyOwnerTableModel(EntryListFrame owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
