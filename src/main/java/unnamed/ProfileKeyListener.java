package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Marks the settings dialog changed and validates it again when the profile folder field is typed in. */
class ProfileKeyListener extends KeyAdapter {
    final SettingsDialog3 owner;

    ProfileKeyListener(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (!owner.updating) {
            owner.dirty = true;
            owner.validateForm();
        }
    }
}
