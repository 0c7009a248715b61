package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Makes the component of a tool item (an empty label for an item that makes none). */
public final class ComponentFactory {
    private ComponentFactory() {
    }

    public static JComponent create(ToolItem item) {
        JComponent c = item == null ? null : item.createComponent();
        return c != null ? c : new JLabel();
    }
}
