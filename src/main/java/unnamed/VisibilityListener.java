package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Switches the viewer dock between colour and grey when its colour check changes. */
public class VisibilityListener implements SelectableDockActionListener {
    private final ViewerDockable d;

    public VisibilityListener(ViewerDockable dockable) {
        this.d = dockable;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        if (!d.updating && d.colorCheck != null) {
            d.setColorMode(d.colorCheck.isSelected());
        }
    }
}
