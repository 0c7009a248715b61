package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Closing a dialog from its window frame: an option pane dialog takes "closed" as its answer, the import
 * dialog closes itself, any other dialog hides.
 */
class DialogWindowListener extends WindowAdapter {
    final JDialog owner;

    DialogWindowListener(JDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (owner.getContentPane() instanceof JOptionPane) {
            ((JOptionPane) owner.getContentPane()).setValue(JOptionPane.CLOSED_OPTION);
        } else if (owner instanceof ImportDialog) {
            ((ImportDialog) owner).close();
        } else {
            owner.setVisible(false);
        }
    }
}
