package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on a row of the property editor opens the detail editor. */
class MouseListenerAdapter extends MouseAdapter {
    final PropertyEditorPanel owner;

    MouseListenerAdapter(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            owner.showDetailDialog(true, true, true, true, true, true);
        }
    }
}
