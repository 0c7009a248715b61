package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the property editor without adding anything. */
class CancelListener implements ActionListener {
    final PropertyEditorPanel owner;

    CancelListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dispose();
    }
}
