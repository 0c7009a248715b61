/*
 * Calls the owner's updateSizeInfo whenever a watched component reports a change; the event itself
 * is never inspected.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles value changes.
 */
class ValueChangeHandler implements ChangeListener {
    final PatchSettingsDialog owner;

    ValueChangeHandler(PatchSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.updateSizeInfo();
    }
}
