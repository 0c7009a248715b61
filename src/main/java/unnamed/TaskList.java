package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The table of running tasks: the kind of item each works on, its name and its progress. */
public class TaskList extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] COLUMNS = {"Kind", "Name", "Progress"};

    private final List<Task> tasks = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<ItemInfo> kinds = new ArrayList<>();

    public synchronized void add(Task task, String name, ItemInfo kind) {
        tasks.add(task);
        names.add(name);
        kinds.add(kind);
        fireTableRowsInserted(tasks.size() - 1, tasks.size() - 1);
    }

    public synchronized void remove(Task task) {
        int i = tasks.indexOf(task);
        if (i >= 0) {
            tasks.remove(i);
            names.remove(i);
            kinds.remove(i);
            fireTableRowsDeleted(i, i);
        }
    }

    public synchronized Task getTask(int row) {
        return tasks.get(row);
    }

    @Override
    public synchronized int getRowCount() {
        return tasks.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public synchronized Object getValueAt(int row, int column) {
        return column == 0 ? kinds.get(row) : column == 1 ? names.get(row) : tasks.get(row);
    }
}
