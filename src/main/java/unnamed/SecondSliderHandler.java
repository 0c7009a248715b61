/*
 * Forwards each change of the owner's maxWidthSlider to applyMaxWidth, passing the slider's
 * current integer value and the flag true.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles changes in the second slider.
 */
class SecondSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    SecondSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.applyMaxWidth(owner.maxWidthSlider.getValue(), true);
    }
}
