package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Applies the settings dialog's secondary ratio slider (percent) as a ratio. */
class SecondaryRatioSliderHandler implements ChangeListener {
    final SettingsDialog owner;

    SecondaryRatioSliderHandler(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.applySecondaryRatio(owner.secondaryRatioSlider.getValue() / 100.0, true);
    }
}
