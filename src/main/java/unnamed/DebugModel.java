package unnamed;

import javax.swing.table.AbstractTableModel;

/** A debug table of the project manager's state: one row per property, name and value. */
public class DebugModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] ROWS = {"Open projects", "Selected", "Published", "Draft", "Unsaved changes",
        "Busy", "Multi panel", "Restorable"};

    private final ProjectManager manager;

    public DebugModel(ProjectManager manager) {
        this.manager = manager;
    }

    @Override
    public int getRowCount() {
        return ROWS.length;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Property" : "Value";
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (column == 0) {
            return ROWS[row];
        }
        switch (row) {
            case 0:
                return manager.getOpen().size();
            case 1:
                return manager.getSelectedProjects().size();
            case 2:
                return manager.getPublished().size();
            case 3:
                return manager.hasDraft();
            case 4:
                return manager.hasUnsaved();
            case 5:
                return manager.isBusy();
            case 6:
                return manager.isMultiPanel();
            default:
                return manager.isRestorable();
        }
    }
}
