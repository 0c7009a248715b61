/*
 * Table model for a ConfigPanel whose first column reports Byte and the other four Object, letting
 * JTable choose per-column editors.
 */
package unnamed;

import javax.swing.table.DefaultTableModel;

class ColumnTypeTableModel extends DefaultTableModel {
	final ConfigPanel owner;
	ColumnTypeTableModel(ConfigPanel owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}
	
	Class[] columnClasses = new Class[] {
		Byte.class, Object.class, Object.class, Object.class, Object.class
	};

	public Class getColumnClass(int column) {
		// Any index above 4 throws ArrayIndexOutOfBoundsException.
		return columnClasses[column];
	}
};
