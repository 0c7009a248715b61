package unnamed;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/** A popup menu of {@link ActionMenuItem}s, which take their font from it. */
public class MenuOwner extends JPopupMenu {
    /** The font of the menu's items. */
    public Font font = UIManager.getFont("MenuItem.font");

    /** Adds an item that runs {@code action} (an item without action shows disabled). */
    public ActionMenuItem addItem(String text, Icon icon, Runnable action) {
        ActionMenuItem item = new ActionMenuItem(this, text, icon, action);
        add(item);
        return item;
    }
}
