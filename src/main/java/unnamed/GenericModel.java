package unnamed;

import javax.swing.table.DefaultTableModel;

/** A read-only table model of the rows listed in an {@link ObjectListFrame}; each column takes the class of its values. */
public class GenericModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    private final ObjectListFrame owner;

    public GenericModel(ObjectListFrame owner, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.owner = owner;
    }

    public ObjectListFrame getOwner() {
        return owner;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        for (int r = 0; r < getRowCount(); r++) {
            Object v = getValueAt(r, column);
            if (v != null) {
                return v.getClass();
            }
        }
        return Object.class;
    }
}
