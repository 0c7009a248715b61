package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/** A double click (or right click) on a row of an {@link EntryListFrame}'s table offers to delete that entry. */
class TableClickListener extends MouseAdapter {
    final EntryListFrame owner;

    TableClickListener(EntryListFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        boolean open = e.getButton() == MouseEvent.BUTTON3 || e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2;
        int row = owner.table.rowAtPoint(e.getPoint());
        if (!open || row < 0 || owner.folder == null || row >= owner.folder.getAppointments().size()) {
            return;
        }
        if (JOptionPane.showConfirmDialog(owner, "Delete this entry?", "Schedule", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            owner.folder.getAppointments().remove(row);
            owner.tableModel.removeRow(row);
        }
    }
}
