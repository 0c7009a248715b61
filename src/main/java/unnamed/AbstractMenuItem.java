/*
 * Keeps a menu entry's enabled and checked flags, label, icon and submenu handler behind fluent
 * setters that return the entry, and updates an existing Swing item's text when the title changes.
 */
package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import javax.swing.Icon;
import javax.swing.JMenuItem;

abstract class AbstractMenuItem implements MenuEntry2 {

    protected JMenuItem menuItem;

    protected boolean enabled = true;

    protected boolean selected;

    @Nullable2
    protected Messages label;

    @Nullable2
    protected Icon icon;

    protected Editor handler;

    @Override
    public boolean isChecked() { return selected; }

    @Override
    public boolean isSelectable() { return enabled; }

    /**
     * Despite the parameter name, this sets the checked state read by isChecked, not the enabled
     * state.
     */
    @Override
    public MenuEntry2 withState(boolean enabled) {

        this.selected = enabled;
        return this;

    }

    @Override
    public MenuEntry2 setSubMenu(Editor handler) {

        this.handler = handler;
        return this;

    }

    @Override
    public Editor getSubMenu() { return handler; }

    @Override
    public MenuEntry2 setEnabled(boolean enabled) {

        this.enabled = enabled;
        return this;

    }

    /**
     * If the Swing item already exists its text is refreshed at once, e.g. a null label sets it to
     * an empty string.
     */
    @Override
    public final AbstractMenuItem withTitle(@Nullable2 IconSpec label) {

        this.label = label;
        if(menuItem != null)
            menuItem.setText(getText());
        return this;

    }

    @Override
    @NotNull
    public String getText() { return (label == null) ? "" : label.toString(); }

    @Override
    public MenuEntry2 withIcon(Icon icon) {

        this.icon = icon;
        return this;

    }

    @Override
    public Icon getIcon() { return icon; }

}
