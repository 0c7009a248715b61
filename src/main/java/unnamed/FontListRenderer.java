package unnamed;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/** Shows each font of a font box in its own face; the separator item as a line. */
class FontListRenderer implements ListCellRenderer<Object> {
    private final FontComboBox owner;
    private final BasicComboBoxRenderer label = new BasicComboBoxRenderer();
    private final JSeparator separator = new JSeparator();

    FontListRenderer(FontComboBox owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focus) {
        if (value instanceof FontItem && ((FontItem) value).isSeparator()) {
            return separator;
        }
        Component c = label.getListCellRendererComponent(list, value, index, selected, focus);
        if (value instanceof FontItem) {
            c.setFont(((FontItem) value).font);
        } else {
            c.setFont(owner.getFont());
        }
        return c;
    }
}
