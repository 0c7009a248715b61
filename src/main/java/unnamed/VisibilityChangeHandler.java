package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the tab icons on state changes while the dialog is visible.
 */
class VisibilityChangeHandler implements ChangeListener {
    final SettingsDialog3 owner;

    VisibilityChangeHandler(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (owner.isVisible()) {
            owner.refreshTabIcons();
        }
    }
}
