package unnamed;

import java.awt.Component;
import java.awt.Font;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows an item of the item list by its display name; the default shortcut in bold. */
public class ItemRenderer3 extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focused) {
        Object shown = value instanceof Item ? ((Item) value).getDisplayName() : value;
        Component c = super.getListCellRendererComponent(list, shown, index, selected, focused);
        if (value != null && value == AppContext2.getState().getDefaultShortcut()) {
            c.setFont(c.getFont().deriveFont(Font.BOLD));
        }
        return c;
    }
}
