package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Re-reads the import folder when the import dialog gains the focus. */
class DialogFocusListener implements WindowFocusListener {
    final ImportDialog owner;

    DialogFocusListener(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        owner.refreshPath();
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
    }
}
