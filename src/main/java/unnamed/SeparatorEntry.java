package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JSeparator;

/** A separator line between menu entries: no text, no action, not selectable. */
public class SeparatorEntry implements MenuEntry2 {
    private static final Runnable NOTHING = () -> { };

    @Override
    public MenuEntry2 setEnabled(boolean v) {
        return this;
    }

    @Override
    public MenuEntry2 withIcon(Icon icon) {
        return this;
    }

    @Override
    public int getPreferredHeight() {
        return 5;
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public MenuEntry2 withState(boolean state) {
        return this;
    }

    @Override
    public MenuEntry2 withTitle(IconSpec title) {
        return this;
    }

    @Override
    public String getText() {
        return "";
    }

    @Override
    public JComponent createComponent() {
        return new JSeparator();
    }

    /** The separator does nothing when clicked. */
    @Override
    public Runnable getAction() {
        return NOTHING;
    }

    @Override
    public Editor getSubMenu() {
        return null;
    }

    @Override
    public MenuEntry2 setSubMenu(Editor subMenu) {
        return this;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
