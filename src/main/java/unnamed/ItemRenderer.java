package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows the items of a file choice box: a project by its title, a row (String[]) by its label (second field). */
class ItemRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focus) {
        Object shown = value;
        if (value instanceof Project2) {
            shown = ((Project2) value).getTitle();
        } else if (value instanceof String[]) {
            String[] row = (String[]) value;
            shown = row.length > 1 ? row[1] : row.length == 1 ? row[0] : "";
        }
        return super.getListCellRendererComponent(list, shown, index, selected, focus);
    }
}
