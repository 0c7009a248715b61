package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reloads the rows of the property editor's table. */
class RefreshListener implements ActionListener {
    final PropertyEditorPanel owner;

    RefreshListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.tableModel != null) {
            owner.tableModel.setRowCount(0);
            owner.loadRows();
        }
    }
}
