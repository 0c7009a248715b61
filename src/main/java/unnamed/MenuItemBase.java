package unnamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** A menu entry made for a scene node, with an icon that may be set after it is made. */
public class MenuItemBase extends MenuEntry {

    public MenuItemBase(Messages title, Icon icon, Runnable action) {
        super(title, true, icon, action);
    }

    public void setIcon(ImageIcon icon) {
        withIcon(icon);
    }
}
