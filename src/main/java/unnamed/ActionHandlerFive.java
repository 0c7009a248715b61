package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the schedule of the project. */
class ActionHandlerFive extends AbstractAction {
    private final MainWindow window;

    ActionHandlerFive(MainWindow window, String name, MainWindow owner) {
        super(name);
        this.window = owner != null ? owner : window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getTabs().setSelectedIndex(0);
    }
}
