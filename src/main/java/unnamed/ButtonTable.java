package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table of the background tasks of a {@link TaskManager}: column 0 holds the task, a column whose name has a
 * button in the presets shows that button, every other column a progress bar of the task.
 */
public class ButtonTable {
    /** Buttons by column index. */
    final Map<Integer, JButton> buttons = new HashMap<>();
    /** The progress columns. */
    final List<Integer> columns = new ArrayList<>();
    /** Progress panels by task id + column. */
    final Map<String, ProgressDialog2> dialogs = new HashMap<>();
    private final DefaultTableModel model;
    private final JTable table;
    private TaskManager controller;

    public ButtonTable(TaskManager controller, String[] names, PropertyBag presets) {
        model = new DefaultTableModel(names, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        for (int i = 0; i < names.length; i++) {
            Object b = presets == null ? null : presets.get(names[i]);
            if (b instanceof JButton) {
                buttons.put(i, (JButton) b);
                table.getColumnModel().getColumn(i).setCellRenderer(new ButtonCellRenderer(this));
            } else if (i > 0) {
                columns.add(i);
                table.getColumnModel().getColumn(i).setCellRenderer(new ProgressCellRenderer2(this));
            }
        }
        bind(controller);
    }

    /** Shows the tasks of {@code controller}. */
    public void bind(TaskManager controller) {
        this.controller = controller;
        refresh();
    }

    /** Reloads the rows from the task manager. */
    public void refresh() {
        model.setRowCount(0);
        if (controller == null) {
            return;
        }
        for (BackgroundTask task : controller.getTasks()) {
            Object[] row = new Object[model.getColumnCount()];
            row[0] = task;
            for (int c : columns) {
                dialogs.computeIfAbsent(task.getId() + "" + c, k -> new ProgressDialog2());
            }
            model.addRow(row);
        }
    }

    public JComponent getComponent() {
        return table;
    }
}
