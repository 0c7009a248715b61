package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/** Closing a radio choice dialog by its frame counts as the closed option (not confirmed). */
class WindowCloseListener extends WindowAdapter {
    final RadioChoiceDialog owner;

    WindowCloseListener(RadioChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.getOptionPane().setValue(JOptionPane.CLOSED_OPTION);
    }
}
