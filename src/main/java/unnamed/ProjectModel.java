package unnamed;

import java.io.File;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The table of the project files open in the project manager: name and folder. */
public class ProjectModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] COLUMNS = {"Project", "Folder"};

    private List<File> files() {
        return ProjectManager.getInstance().getOpen();
    }

    @Override
    public int getRowCount() {
        return files().size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return Messages.get("project.column." + column).startsWith("project.column.") ? COLUMNS[column]
                : Messages.get("project.column." + column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        File f = files().get(row);
        return column == 0 ? f.getName() : f.getAbsoluteFile().getParent();
    }

    /** The file of a row. */
    public File getFile(int row) {
        return files().get(row);
    }
}
