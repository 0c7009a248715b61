package unnamed;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IconCellRenderer2 extends DefaultTableCellRenderer {
	private PropertyBag imageSource;
	public IconCellRenderer2(PropertyBag imageSource)
	{
		this.imageSource = imageSource;
	}
	private static final String errorPrefix;
	static {
		char[] chars = "dSu\t^2LTZt\u0010\u00112\u0004B\u0012r\u0004^(V\u0007".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= 1 ^ keyAt(i);
		}
		errorPrefix = new String(chars).intern();
	}

	// XOR key used to decode the string constant
	private static int keyAt(int index) {
		switch (index % 7) {
		case 0:
			return 38;
		case 1:
			return 51;
		case 2:
			return 26;
		case 3:
			return 102;
		case 4:
			return 48;
		case 5:
			return 71;
		default:
			return 109;
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		try {
			String name = null;
			if (value != null) {
				name = value.toString();
			}
			if (name != null) {
				JLabel label = new JLabel(new ImageIcon());
				label.setOpaque(true);
				label.setBackground(null);
				ImageIcon image = imageSource.get(name, ImageIcon.class);
				label.setIcon(image);
				if (isSelected) {
					label.setBackground(table.getSelectionBackground());
				}
				return label;
			}
		} catch (Exception g) {
			Log.logger.error(errorPrefix + g.toString());
		}
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		return this;
	}
}
