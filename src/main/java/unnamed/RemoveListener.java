package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Removes the row selected in the property editor's table from the edited account. */
class RemoveListener implements ActionListener {
    final PropertyEditorPanel owner;

    RemoveListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int row = owner.table != null ? owner.table.getSelectedRow() : -1;
        if (row >= 0 && row < owner.folder.getRows().size()) {
            owner.folder.getRows().remove(row);
            owner.tableModel.removeRow(row);
        }
    }
}
