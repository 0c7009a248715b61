package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** Builds a property panel: the components of the items, one below the other. */
public final class PanelFactory {
    private PanelFactory() {
    }

    public static JComponent create(ToolItem[] items) {
        JPanel panel = new JPanel(new MigLayout("wrap 1,insets 2", "[grow,fill]", ""));
        for (ToolItem item : items) {
            panel.add(item != null ? item.createComponent() : new JLabel());
        }
        return panel;
    }
}
