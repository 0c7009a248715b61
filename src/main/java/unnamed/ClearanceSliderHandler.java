package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Writes the settings dialog's values to the style settings when its clearance slider moves. */
class ClearanceSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    ClearanceSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushSettings();
    }
}
