package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The table of project files: status, name, file path, folder and review state (see {@link FileColumn}). */
public class FileTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final List<FileEntry> files;

    /** A model over {@code files} (the live list, shared with its owner). */
    public FileTableModel(List<FileEntry> files) {
        this.files = files;
    }

    public FileEntry getEntry(int row) {
        return files.get(row);
    }

    /** Tells the table that all rows may have changed. */
    public void reload() {
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return files.size();
    }

    @Override
    public int getColumnCount() {
        return FileColumn.ALL.length;
    }

    @Override
    public String getColumnName(int column) {
        return FileColumn.ALL[column].getTitle();
    }

    @Override
    public Object getValueAt(int row, int column) {
        FileEntry f = files.get(row);
        switch (column) {
            case 0:
                return f.getFileStatus();
            case 1:
                return f.getName();
            case 2:
                return f.getFilePath();
            case 3:
                return f.getPath().getParent() == null ? "" : f.getPath().getParent().toString();
            default:
                return f.getFileState();
        }
    }
}
