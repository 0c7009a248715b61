package unnamed;

import javax.swing.JPopupMenu;

/**
 * Popup menu that clears its owner's reference when it is hidden.
 */
class NodePopupMenu extends JPopupMenu {
    final SuggestionBox owner;

    NodePopupMenu(SuggestionBox main) {
        owner = main;
    }

    @Override
    public void setVisible(boolean v) {
        super.setVisible(v);
        if (!v && this == owner.popup) {
            owner.popup = null;
            SuggestionBox.getHost(owner).refresh();
        }
    }
}
