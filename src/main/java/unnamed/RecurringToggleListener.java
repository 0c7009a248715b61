package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/** Shows the start and end buttons of an {@link EntryListFrame} for a one-off entry, hides them for a recurring one. */
class RecurringToggleListener implements ActionListener {
    final EntryListFrame owner;
    private final JPanel dateTimePanel;

    RecurringToggleListener(EntryListFrame owner, JPanel dateTimePanel) {
        this.owner = owner;
        this.dateTimePanel = dateTimePanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.recurringBox.isSelected()) {
            owner.entryPanel.remove(dateTimePanel);
        } else if (dateTimePanel.getParent() != owner.entryPanel) {
            owner.entryPanel.add(dateTimePanel, "cell 0 2,span,growx");
        }
        owner.entryPanel.revalidate();
        owner.entryPanel.repaint();
    }
}
