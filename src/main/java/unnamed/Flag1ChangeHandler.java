package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Writes the settings dialog's values to the style settings when its flag check box 1 changes. */
class Flag1ChangeHandler implements ChangeListener {
    final SettingsDialog owner;

    Flag1ChangeHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushSettings();
    }
}
