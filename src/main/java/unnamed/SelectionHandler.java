/*
 * Calls the owner's refreshEditor on every list selection event, without checking whether the
 * selection is still adjusting or which rows changed.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handles list selection changes.
 */
class SelectionHandler implements ListSelectionListener {
    final ItemListDialog2 owner;

    SelectionHandler(ItemListDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.refreshEditor();
    }
}
