/*
 * Calls the owner's pushSettings on every change event it gets; the event's source and contents
 * are never read.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pushes the settings on state changes.
 */
class ResetChangeHandler implements ChangeListener {
    final SettingsDialog owner;

    ResetChangeHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushSettings();
    }
}
