package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;

/** Closing the key entry dialog from its frame cancels it; the licence dialog closes itself. */
class WindowClosingListener extends WindowAdapter {
    final JDialog owner;

    WindowClosingListener(JDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (owner instanceof KeyEntryDialog) {
            ((KeyEntryDialog) owner).cancel();
        } else if (owner instanceof LicenseDialog) {
            ((LicenseDialog) owner).close();
        } else {
            owner.setVisible(false);
        }
    }
}
