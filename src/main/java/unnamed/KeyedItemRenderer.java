package unnamed;

import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows a keyed combo box row {name, native name, key} as "name" or "name - native name". */
public class KeyedItemRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focused) {
        Object shown = value;
        if (value instanceof String[] && ((String[]) value).length > 0) {
            String[] row = (String[]) value;
            shown = row.length > 1 && row[1] != null && !row[1].equals(row[0]) ? row[0] + " - " + row[1] : row[0];
        }
        return super.getListCellRendererComponent(list, shown, index, selected, focused);
    }
}
