package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows an enum option in a list or combo box by its label. */
public class EnumCellRenderer implements ListCellRenderer<EnumOption> {
    private final DefaultListCellRenderer delegate = new DefaultListCellRenderer();

    @Override
    public Component getListCellRendererComponent(JList<? extends EnumOption> list, EnumOption value, int index,
            boolean selected, boolean focus) {
        return delegate.getListCellRendererComponent(list, value == null ? "" : value.getLabel(), index, selected, focus);
    }
}
