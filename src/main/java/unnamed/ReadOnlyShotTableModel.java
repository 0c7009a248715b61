package unnamed;

import javax.swing.table.DefaultTableModel;

/** The clips of a shot editor as table rows that cannot be edited in the table. */
class ReadOnlyShotTableModel extends DefaultTableModel {
    final ShotEditor owner;

    ReadOnlyShotTableModel(ShotEditor owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
