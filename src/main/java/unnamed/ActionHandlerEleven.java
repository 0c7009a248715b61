package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Synchronizes the main window with the project: its version and the time range shown. */
class ActionHandlerEleven extends AbstractAction {
    private final MainWindow window;

    ActionHandlerEleven(MainWindow window, String name, MainWindow owner) {
        super(name);
        this.window = owner != null ? owner : window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getController().update();
        window.updateDateRange();
    }
}
