package unnamed;

import javax.swing.JTable;

/** A read-only table of two text columns (a name and its value). */
public class TwoColumnTableView extends JTable {
    private static final long serialVersionUID = 1L;

    public TwoColumnTableView(Object[][] rows, String firstColumn, String secondColumn) {
        setModel(new TwoColumnTableModel(this, rows, new Object[] {firstColumn, secondColumn}));
        setAutoCreateRowSorter(true);
    }
}
