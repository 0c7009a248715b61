package unnamed;

import javax.swing.table.DefaultTableModel;

/** The point list of a {@link PointEditorFrame}: rows are added by the frame, never edited in place. */
class ReadOnlyPointTableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    final PointEditorFrame owner;

    ReadOnlyPointTableModel(PointEditorFrame owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
