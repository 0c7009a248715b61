package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Reloads the rows of an {@link EntryListFrame}'s table when the frame gets the focus back. */
class FocusRefreshListener implements WindowFocusListener {
    final EntryListFrame owner;

    FocusRefreshListener(EntryListFrame owner) {
        this.owner = owner;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        if (owner.tableModel != null && owner.folder != null) {
            owner.tableModel.setRowCount(0);
            owner.loadRows();
        }
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
    }
}
