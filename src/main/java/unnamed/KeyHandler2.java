package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Re-validates a path field after each typed key. */
class KeyHandler2 extends KeyAdapter {
    final PathChooserField owner;

    KeyHandler2(PathChooserField owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.refresh();
    }
}
