package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows items of a format choice by name; items the program added itself in italics. */
public class ItemRenderer2 extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focus) {
        Object shown = value instanceof Item2 ? ((Item2) value).getName() : value;
        Component c = super.getListCellRendererComponent(list, shown, index, selected, focus);
        if (value instanceof CustomItem) {
            c.setFont(c.getFont().deriveFont(Font.ITALIC));
        }
        return c;
    }
}
