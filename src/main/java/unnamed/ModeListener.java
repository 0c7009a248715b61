package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Locks or frees the viewer dock's orientation when its lock check changes. */
public class ModeListener implements SelectableDockActionListener {
    private final ViewerDockable d;

    public ModeListener(ViewerDockable dockable) {
        this.d = dockable;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        if (!d.updating && d.lockCheck != null) {
            d.setLockOrientation(!d.lockCheck.isSelected());
        }
    }
}
