package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Brings the import dialog's filter and summary up to date when its window opens. */
class DialogWindowAdapter extends WindowAdapter {
    final ImportDialog owner;

    DialogWindowAdapter(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        owner.applySelection();
    }
}
