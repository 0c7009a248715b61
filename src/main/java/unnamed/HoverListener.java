package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the notification window while the pointer rests on a notification header. */
class HoverListener extends MouseAdapter {
    final ItemPanel owner;

    HoverListener(ItemPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.showWindow();
    }
}
