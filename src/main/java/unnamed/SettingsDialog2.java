package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A dialog that lists the entries of a settings bag, one key and value a row; each time it is shown it reads
 * them again, and a value edited in the table is stored back in the bag.
 */
public class SettingsDialog2 extends JDialog {
    private final PropertyBag settings;
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {"Key", "Value"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            super.setValueAt(value, row, column);
            settings.put(getValueAt(row, 0), value);
        }
    };

    public SettingsDialog2(Window owner, String title, PropertyBag settings) {
        super(owner, title);
        this.settings = settings;
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        setSize(400, 300);
        addComponentListener(new ShownRefresher(this));
    }

    /** Reads the entries of the settings into the table again. */
    public void loadSettings() {
        model.setRowCount(0);
        for (Map.Entry<Object, Object> e : settings.asMap().entrySet()) {
            model.addRow(new Object[] {e.getKey(), e.getValue()});
        }
    }
}
