package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/** Choosing the alternative in the property editor enables the mode choice and the apply button. */
class InverseToggleListener2 implements ActionListener {
    final PropertyEditorPanel owner;

    InverseToggleListener2(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean on = ((JRadioButton) e.getSource()).isSelected();
        if (owner.modeCombo != null) {
            owner.modeCombo.setEnabled(on);
        }
        if (owner.applyButton != null) {
            owner.applyButton.setEnabled(on);
        }
    }
}
