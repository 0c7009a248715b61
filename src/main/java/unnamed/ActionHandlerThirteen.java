package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the sessions of the project. */
class ActionHandlerThirteen extends AbstractAction {
    private final MainWindow window;

    ActionHandlerThirteen(MainWindow window, String name, MainWindow owner) {
        super(name);
        this.window = owner != null ? owner : window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getTabs().setSelectedIndex(9);
    }
}
