package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * A menu entry that opens a cascade of child entries. Choosing the group itself runs its first
 * selectable child, after which the group counts as handled.
 */
public class MenuGroup extends AbstractMenuItem implements MenuEntry2Group {
    private final List<MenuEntry2> children = new ArrayList<>();
    private final String shortcut;
    private boolean handled;

    public MenuGroup(Messages label, Icon icon) {
        this.label = label;
        this.icon = icon;
        this.shortcut = null;
    }

    public MenuGroup(Messages label, String shortcut) {
        this.label = label;
        this.shortcut = shortcut;
    }

    public MenuGroup addEntries(MenuEntry2... entries) {
        children.addAll(Arrays.asList(entries));
        return this;
    }

    public void setChildren(List<MenuEntry2> entries) {
        children.clear();
        children.addAll(entries);
    }

    public List<MenuEntry2> getChildren() {
        return children;
    }

    public String getShortcut() {
        return shortcut;
    }

    /** True once the group ran one of its entries. */
    public boolean isHandled() {
        return handled;
    }

    @Override
    public Runnable getAction() {
        return () -> {
            for (MenuEntry2 e : children) {
                if (e.isSelectable()) {
                    e.getAction().run();
                    handled = true;
                    return;
                }
            }
        };
    }

    @Override
    public JComponent createComponent() {
        JMenu menu = new JMenu(getText());
        menu.setIcon(icon);
        menu.setEnabled(enabled);
        for (MenuEntry2 e : children) {
            menu.add(e.createComponent());
        }
        return menu;
    }
}
