package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Re-applies the import dialog's renaming as the new name is typed. */
class NameFieldListener implements DocumentListener {
    final ImportDialog owner;

    NameFieldListener(ImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        owner.applySelection();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        owner.applySelection();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        owner.applySelection();
    }
}
