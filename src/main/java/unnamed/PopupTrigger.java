package unnamed;

import javax.swing.JPopupMenu;

/** Shows a popup menu where the platform's popup gesture happens (as {@link PopupMouseListener}). */
class PopupTrigger extends PopupMouseListener {

    PopupTrigger(JPopupMenu menu) {
        super(menu);
    }
}
