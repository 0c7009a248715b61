/*
 * Table model whose cells can never be edited in place; it holds a reference to the owning
 * ObjectListFrame.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class ReadOnlyObjectListTableModel extends DefaultTableModel {
	final ObjectListFrame owner;
	ReadOnlyObjectListTableModel(ObjectListFrame owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
