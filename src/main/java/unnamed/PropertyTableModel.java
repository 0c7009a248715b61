package unnamed;

import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

class PropertyTableModel extends DefaultTableModel {
	final EntryWindow owner;
	private static final String[] keys;
	static {
		String[] strings = new String[15];
		int count = unpack("M&4@$M@g\u0001P\u0001S\u0005H=!M5\u0001P\bM&4@$M@g\r@=0@<MK)%'M%A", 8, 37, strings, 0);
		unpack("\u0016q|\u0006\u0005}\u007f\u0005k\f\u0001\u001e\u0005\nq\u007f\tn\u001f\u0010vb\u001f=\u001f\u0003(knLt\u001aB*q\u007fL|\n\u0001!n\u007f\tyI\n!ln\u0005\u0005pl\u0000x\u0001\u001c\u0001\u001c", 3, 104, strings, count);
		keys = strings;
	}

	// splits a string of length-prefixed segments and decodes each segment
	private static int unpack(String packed, int length, int seed, String[] out, int index) {
		int pos = 0;
		while (true) {
			out[index++] = decode(packed.substring(pos, pos + length), seed);
			pos += length;
			if (pos >= packed.length()) {
				return index;
			}
			length = packed.charAt(pos);
			pos++;
		}
	}

	private static String decode(String text, int seed) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= seed ^ keyAt(i);
		}
		return new String(chars).intern();
	}

	// XOR key used to decode the string constants
	private static int keyAt(int index) {
		switch (index % 7) {
		case 0:
			return 44;
		case 1:
			return 118;
		case 2:
			return 99;
		case 3:
			return 4;
		case 4:
			return 117;
		case 5:
			return 1;
		default:
			return 10;
		}
	}

	PropertyTableModel(EntryWindow owner, Object[][] data,
			Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}
	public boolean isCellEditable(int row, int col) {
		if ((col == (owner.columnIndexes.get(keys[7])))
				|| (col == owner.columnIndexes.get(keys[5]))) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		int mask = ObjectListFrame.computeInset();
		DataEntry p = (DataEntry) owner.sheet.entries.get(row);
		if (col == owner.columnIndexes.get(keys[14])
				|| col == owner.columnIndexes.get(keys[4])
				|| col == owner.columnIndexes.get(keys[9])
				|| col == owner.columnIndexes.get(keys[3])) {
			if (Double.isNaN((Double) value)) {
			} else {
				super.setValueAt(value, row, col);
				float newValue = (float) (double) (Double) value;
				if (col == owner.columnIndexes.get(keys[13])) {
					p.getPosition().x = -newValue;
				}

				if (col == owner.columnIndexes.get(keys[2])) {
					p.getPosition().z = ((float) newValue);
				}

				if (col == owner.columnIndexes.get(keys[1])) {
					p.getPosition().y = ((float) newValue);
				}
				if (col == owner.columnIndexes.get(keys[12])) {
					p.setAngle((double) (float) (newValue * Math.PI / 180d));
				}
			}
		} else if (col == owner.columnIndexes.get(keys[8])) {
			if (((String) value).equals("") || ((String) value).equals("")
					|| ((String) value).equals("")) {
				super.setValueAt(value, row, col);
				p.setName((String) value);
				if (mask == 0) {
					return;
				}
			}
			new JOptionPane();
			JOptionPane.showMessageDialog(owner, keys[11], keys[6], JOptionPane.INFORMATION_MESSAGE);
		} else {
			if (col == owner.columnIndexes.get(keys[0])) {
				super.setValueAt(value, row, col);
				if (mask == 0) {
					return;
				}
			}
			if (col == owner.columnIndexes.get(keys[10])) {
				super.setValueAt(value, row, col);
				p.setDescription((String) value);
				if (mask == 0) {
					return;
				}
			}
			super.setValueAt(value, row, col);
		}
	}
}
