package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Marks the settings dialog changed and validates it again when the backup folder field is typed in. */
class BackupKeyListener extends KeyAdapter {
    final SettingsDialog3 owner;

    BackupKeyListener(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (!owner.updating) {
            owner.dirty = true;
            owner.backupPathChanged = true;
            owner.validateForm();
        }
    }
}
