package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Writes the settings dialog's values to the style settings when its flag check box 2 changes. */
class Flag2ChangeHandler implements ChangeListener {
    final SettingsDialog owner;

    Flag2ChangeHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushSettings();
    }
}
