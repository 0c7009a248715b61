package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Re-validates the owner's path after each typed key. */
class PathKeyListener extends KeyAdapter {
    private final Runnable check;

    PathKeyListener(PathChooserPanel owner) {
        check = owner::refresh;
    }

    PathKeyListener(SettingsDialog3 owner) {
        check = () -> {
            if (!owner.updating) {
                owner.dirty = true;
                owner.validateForm();
            }
        };
    }

    @Override
    public void keyReleased(KeyEvent e) {
        check.run();
    }
}
