package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adds the row still typed in the property editor, if any, and closes it. */
class OkListener implements ActionListener {
    final PropertyEditorPanel owner;

    OkListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.nameField2 != null && !owner.nameField2.getText().trim().isEmpty()) {
            new AddListener(owner).actionPerformed(e);
        }
        owner.dispose();
    }
}
