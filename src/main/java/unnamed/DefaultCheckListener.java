package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Unticking "default" in the property editor shows the buttons that add and remove rows. */
class DefaultCheckListener implements ActionListener {
    final PropertyEditorPanel owner;
    final JPanel operations;

    DefaultCheckListener(PropertyEditorPanel owner, JPanel operations) {
        this.owner = owner;
        this.operations = operations;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean custom = !((JCheckBox) e.getSource()).isSelected();
        if (custom && operations.getParent() == null) {
            owner.contentPanel2.add(operations, "newline,span");
        }
        operations.setVisible(custom);
        owner.contentPanel2.revalidate();
        owner.pack();
    }
}
