/*
 * Turns each change of the owner's tertiaryRatioSlider into a fraction and hands it to
 * applyTertiaryRatio with true.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles changes in the percentage slider.
 */
class PercentSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    PercentSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Casting to double before dividing by 100.0 makes a value of 45 become 0.45 rather than
        // 0.
        double value = (double) owner.tertiaryRatioSlider.getValue() / 100.0;
        owner.applyTertiaryRatio(value, true);
    }
}
