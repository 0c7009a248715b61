package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class UnitListCellRenderer extends DefaultListCellRenderer {

  private static final long serialVersionUID = 1L;
  final UnitPanel owner;

  private static final String[] fontNames;

  static {
    // Unpacks the font names: each part after the first is preceded by a
    // char holding its length, and every char is XOR-masked.
    final int[] mask = {4, 110, 94, 87, 22, 71, 109};
    String packed = ":b]I(Or\u0000e\t:b]I(Or\u0000e";
    String[] table = new String[2];
    int count = 0;
    int length = 9;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (chars[i] ^ (109 ^ mask[i % 7]));
      }
      table[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length()) {
        break;
      }
      length = packed.charAt(pos);
    }
    fontNames = table;
  }

  UnitListCellRenderer(UnitPanel unitPanel) {
    this.owner = unitPanel;
  }

  @Override
  public Component getListCellRendererComponent(
      JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

    JLabel component = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected,
        cellHasFocus);

    component.setBorder(BorderFactory.createEmptyBorder(1, 10, 2, 2));

    component.setFont(new Font(fontNames[0], Font.BOLD, 11));

    if (value instanceof FileItem) {

      FileItem item = (FileItem) value;
      if (!item.isAvailable()) {
        component.setFont(new Font(fontNames[1], Font.ITALIC, 11));
        component.setForeground(Color.LIGHT_GRAY);
      }
    }

    return component;
  }
}
