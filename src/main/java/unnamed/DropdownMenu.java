/*
 * Popup menu that, once hidden, clears its owner panel's popupMenu field if that field still
 * refers to this menu.
 */
package unnamed;

import javax.swing.JPopupMenu;

/**
 * simple dropdown menu for item panel
 */
class DropdownMenu extends JPopupMenu {
    final ItemPanel owner;

    DropdownMenu(ItemPanel panel) {
        owner = panel;
    }

    @Override
    public void setVisible(boolean v) {
        super.setVisible(v);
        // The identity check keeps a hidden older menu from clearing a newer menu assigned to the
        // owner.
        if (!v && owner.popupMenu == this) {
            owner.popupMenu = null;
        }
    }
}
