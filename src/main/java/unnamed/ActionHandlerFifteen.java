package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Updates the time range of the main window and redraws it. */
class ActionHandlerFifteen extends AbstractAction {
    private final MainWindow window;

    ActionHandlerFifteen(MainWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.updateDateRange();
        window.repaint();
    }
}
