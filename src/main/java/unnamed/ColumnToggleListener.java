package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/** Shows or hides a column of an export frame's table as its check box is switched. */
class ColumnToggleListener implements ActionListener {
    private final ExportFrame owner;
    private final int column;

    ColumnToggleListener(ExportFrame owner, int column) {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTable table = findTable(owner.getContentPane());
        if (table == null || column >= table.getColumnModel().getColumnCount()) {
            return;
        }
        boolean shown = !(e.getSource() instanceof AbstractButton) || ((AbstractButton) e.getSource()).isSelected();
        TableColumn col = table.getColumnModel().getColumn(column);
        col.setMinWidth(shown ? 70 : 0);
        col.setMaxWidth(shown ? 100 : 0);
        col.setPreferredWidth(shown ? 70 : 0);
        owner.validate();
    }

    private static JTable findTable(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTable) {
                return (JTable) child;
            }
            if (child instanceof Container) {
                JTable t = findTable((Container) child);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
