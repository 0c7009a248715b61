package unnamed;

import javax.swing.JComponent;
import javax.swing.JSeparator;

/** A separator line between menu entries; it cannot be chosen. */
public class MenuSeparator extends AbstractMenuItem {

    public MenuSeparator() {
        enabled = false;
    }

    @Override
    public Runnable getAction() {
        return CollectionUtils.NO_OP;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getPreferredHeight() {
        return DEFAULT_GAP * 2;
    }

    @Override
    public JComponent createComponent() {
        return new JSeparator();
    }
}
