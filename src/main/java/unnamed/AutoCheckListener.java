package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** The flag box of the property editor shows or hides its detail panel. */
class AutoCheckListener implements ActionListener {
    final PropertyEditorPanel owner;

    AutoCheckListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean on = ((JCheckBox) e.getSource()).isSelected();
        if (on && owner.detailPanel.getParent() == null) {
            owner.entryPanel.add(owner.detailPanel, "newline,growx");
        }
        owner.detailPanel.setVisible(on);
        owner.entryPanel.revalidate();
        owner.pack();
    }
}
