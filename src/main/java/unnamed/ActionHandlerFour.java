package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Keeps the main window on top of the others while its pin button is pressed. */
class ActionHandlerFour extends AbstractAction {
    private final MainWindow window;

    ActionHandlerFour(MainWindow window, String name, MainWindow owner) {
        super(name);
        this.window = owner != null ? owner : window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.setAlwaysOnTop(window.alwaysOnTopButton != null && window.alwaysOnTopButton.isSelected());
    }
}
