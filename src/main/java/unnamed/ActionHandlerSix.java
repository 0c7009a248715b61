package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the models of the project. */
class ActionHandlerSix extends AbstractAction {
    private final MainWindow window;

    ActionHandlerSix(MainWindow window, String name, MainWindow owner) {
        super(name);
        this.window = owner != null ? owner : window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getTabs().setSelectedIndex(4);
    }
}
