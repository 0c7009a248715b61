/*
 * Read-only table model declaring both columns as String so JTable shows them as text; no cell
 * accepts edits.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class TwoColumnTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	final TwoColumnTableView owner;

	TwoColumnTableModel(TwoColumnTableView owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}
	
	Class<?>[] columnClasses = new Class<?>[] {
			String.class, String.class};


	public Class<?> getColumnClass(int column) {
		// A column index other than 0 or 1 throws.
		return columnClasses[column];
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}
};
