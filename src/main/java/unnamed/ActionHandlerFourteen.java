package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Saves the settings of the main window's session. */
class ActionHandlerFourteen extends AbstractAction {
    private final MainWindow window;

    ActionHandlerFourteen(MainWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!Settings.getInstance().save()) {
            Log.logger.error("The settings could not be saved");
        }
    }
}
