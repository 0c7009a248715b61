package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Switches the viewer dock's automatic update when its check changes. */
public class LockListener implements SelectableDockActionListener {
    private final ViewerDockable d;

    public LockListener(ViewerDockable dockable) {
        this.d = dockable;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        if (!d.updating && d.autoUpdateCheck != null) {
            d.setAutoUpdate(d.autoUpdateCheck.isSelected());
        }
    }
}
