package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Writes the settings dialog's values to the style settings when its interval slider moves. */
class IntervalSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    IntervalSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.pushSettings();
    }
}
