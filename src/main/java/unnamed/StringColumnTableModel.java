package unnamed;

import javax.swing.table.DefaultTableModel;

class StringColumnTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	final StringTableView owner;
	private static final String columnName;
	StringColumnTableModel(StringTableView owner, Object[][] data, Object[] columnNames)
	{
		super(data, columnNames);
		this.owner = owner;
	}
	
	static {
		char[] chars = "\u00018I%(".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= 52 ^ keyAt(i);
		}
		columnName = new String(chars).intern();
	}

	// XOR key used to decode the string constant
	private static int keyAt(int index) {
		switch (index % 7) {
		case 0:
			return 99;
		case 1:
			return 109;
		case 2:
			return 17;
		case 3:
			return 100;
		case 4:
			return 121;
		case 5:
			return 3;
		default:
			return 12;
		}
	}
	
	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	@Override
	public String getColumnName(int column) {return columnName;}
}
