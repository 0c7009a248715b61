package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Updates the help of the main window's status button when another tab is chosen. */
class TabListener implements ChangeListener {
    private final MainWindow window;

    TabListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (window.statusButton != null) {
            window.statusButton.setToolTipText(window.buildStatusText());
        }
    }
}
