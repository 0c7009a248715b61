package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Marks the dialog dirty when the observed model changes.
 */
class ModelObserver implements Observer {
    final SettingsDialog3 owner;

    ModelObserver(SettingsDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable o, Object arg) {
        owner.markDirty();
    }
}
