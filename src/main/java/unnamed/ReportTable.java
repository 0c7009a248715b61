package unnamed;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The table of the schedule report: read only but for the last column, a check box choosing the rows to show. */
public class ReportTable extends JTable {
    private final MainWindow window;

    public ReportTable(MainWindow window, DefaultTableModel model) {
        super(model);
        this.window = window;
    }

    public MainWindow getWindow() {
        return window;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == getColumnCount() - 1;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == getColumnCount() - 1 ? Boolean.class : Object.class;
    }
}
