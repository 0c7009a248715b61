package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Switches smooth rendering of a scan view with its toggle button, and updates the button's text. */
public class ToggleListener implements SelectableDockActionListener {
    private final ScanViewPanel panel;

    public ToggleListener(ScanViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        boolean on = panel.toggleAction.isSelected();
        if (panel.view != null) {
            panel.view.setSmoothRendering(on);
        }
        panel.updateToggleText();
    }
}
