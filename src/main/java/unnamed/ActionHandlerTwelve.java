package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the data items of the project. */
class ActionHandlerTwelve extends AbstractAction {
    private final MainWindow window;

    ActionHandlerTwelve(MainWindow window, String name, MainWindow owner) {
        super(name);
        this.window = owner != null ? owner : window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getTabs().setSelectedIndex(8);
    }
}
