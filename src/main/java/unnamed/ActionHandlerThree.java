package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the help of the main window's current tab (the status text). */
class ActionHandlerThree extends AbstractAction {
    private final MainWindow window;

    ActionHandlerThree(MainWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        javax.swing.JOptionPane.showMessageDialog(window, new javax.swing.JLabel(window.buildStatusText()));
    }
}
