package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;

/** A menu entry opening a submenu of entries. */
public class SubmenuEntry extends MenuItemBase {
    private final List<MenuEntry2> items = new ArrayList<>();

    public SubmenuEntry(Messages title) {
        super(title, null, null);
    }

    /** The entries of the submenu (other objects are left out). */
    public void setItems(Collection<?> entries) {
        items.clear();
        for (Object o : entries) {
            if (o instanceof MenuEntry2) {
                items.add((MenuEntry2) o);
            }
        }
    }

    public List<MenuEntry2> getItems() {
        return items;
    }

    @Override
    public JComponent createComponent() {
        JMenu menu = new JMenu(getText());
        menu.setIcon(getIcon());
        for (MenuEntry2 e : items) {
            JComponent c = e.createComponent();
            if (c != null) {
                menu.add(c);
            }
        }
        return menu;
    }
}
