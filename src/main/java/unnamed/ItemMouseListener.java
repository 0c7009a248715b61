package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse on the item list: the popup trigger opens the item's menu, a double click applies the item. */
class ItemMouseListener extends MouseAdapter {
    final ItemListDialog2 owner;

    ItemMouseListener(ItemListDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        popup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        popup(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && owner.itemList.getSelectedValue() != null) {
            owner.handleItemAction(owner.itemList.getSelectedValue());
        }
    }

    private void popup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            int i = owner.itemList.locationToIndex(e.getPoint());
            if (i >= 0) {
                owner.itemList.setSelectedIndex(i);
                owner.showContextMenu(e);
            }
        }
    }
}
