package unnamed;

import javax.swing.table.DefaultTableModel;

/** The read-only table of the entries a {@link ReparentFrame} lists; a removed row drops its entry. */
public class EntryTableModel extends DefaultTableModel {
    private final ReparentFrame owner;

    public EntryTableModel(ReparentFrame owner, Object[][] rows, Object[] columns) {
        super(rows, columns);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public void removeRow(int row) {
        super.removeRow(row);
        if (owner != null && row < owner.getEntries().size()) {
            owner.getEntries().remove(row);
        }
    }
}
