package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adds a row named as typed, depending on the chosen account, to the edited account. */
class AddListener implements ActionListener {
    final PropertyEditorPanel owner;

    AddListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String name = owner.nameField2.getText().trim();
        if (name.isEmpty()) {
            return;
        }
        Account from = owner.itemsByName.get((String) owner.primaryCombo.getSelectedItem());
        long now = System.currentTimeMillis();
        owner.folder.getRows().add(new Row(from, name, "", now, now));
        owner.nameField2.setText("");
        if (owner.tableModel != null) {
            owner.tableModel.setRowCount(0);
            owner.loadRows();
        }
    }
}
