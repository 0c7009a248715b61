/*
 * Builds a Swing menu item from an entry's text, height, enabled and checked state, and icon.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JMenuItem;

public class MenuItemFactory {

    private MenuItemFactory() { }

    public static JMenuItem createMenuItem(MenuEntry2 entry) {

        JMenuItem menuItem = new JMenuItem(entry.getText());
        Dimension prefSize = menuItem.getPreferredSize();
        prefSize.height = entry.getPreferredHeight();
        int[] buffer = ContextMenu.getSharedBuffer();
        // Widens by the entry's height, e.g. a preferred width of 80 with height 20 becomes 100.
        prefSize.width += prefSize.height;
        menuItem.setPreferredSize(prefSize);

        menuItem.setEnabled(entry.isSelectable());
        menuItem.setIcon(entry.getIcon());
        // Style 1 is bold, marking checked entries.
        if(entry.isChecked())
            menuItem.setFont(menuItem.getFont().deriveFont(1));
        if(Session.getCurrent() != null)
            ContextMenu.setSharedBuffer(new int[5]);
        return menuItem;

    }

}
