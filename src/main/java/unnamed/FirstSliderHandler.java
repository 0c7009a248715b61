/*
 * Forwards each change of the owner's maxDistanceSlider to applyMaxDistance, passing the current
 * integer value and true.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles changes in the first slider.
 */
class FirstSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    FirstSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Reads the slider at event time, so the latest position is applied.
        owner.applyMaxDistance(owner.maxDistanceSlider.getValue(), true);
    }
}
