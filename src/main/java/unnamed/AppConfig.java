package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** A sortable table of settings with a line telling the selected row; with debug, edits are printed. */
public class AppConfig extends JPanel {
    final boolean debug;
    final JTable table;
    final JLabel selectionLabel = new JLabel(" ");

    public AppConfig(boolean debug) {
        super(new BorderLayout());
        this.debug = debug;
        table = new JTable(new SettingsTableModel(this));
        table.setAutoCreateRowSorter(true);
        table.setFillsViewportHeight(true);
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(selectionLabel, BorderLayout.SOUTH);
    }
}
