package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Writes the settings dialog's values to the style settings when its depth slider moves. */
class DepthSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    DepthSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushSettings();
    }
}
