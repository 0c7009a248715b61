package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** A panel that lists strings in a one-column, read-only table. */
public class StringTableView extends JPanel {
    private final StringColumnTableModel model;
    private final JTable table;

    public StringTableView(List<String> values) {
        super(new BorderLayout());
        Object[][] rows = new Object[values.size()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[] {values.get(i)};
        }
        model = new StringColumnTableModel(this, rows, new Object[] {""});
        table = new JTable(model);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Appends {@code value} as the last row. */
    public void addValue(String value) {
        model.addRow(new Object[] {value});
    }

    /** The value of the selected row, or null. */
    public String getSelectedValue() {
        int row = table.getSelectedRow();
        return row < 0 ? null : (String) model.getValueAt(table.convertRowIndexToModel(row), 0);
    }

    public JTable getTable() {
        return table;
    }
}
