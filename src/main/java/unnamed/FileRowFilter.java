package unnamed;

import javax.swing.RowFilter;

/** Hides deleted project files, and ignored ones unless the import dialog asks to show them. */
public class FileRowFilter extends RowFilter<FileTableModel, Object> {
    private final FileManager owner;

    public FileRowFilter(FileManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean include(Entry<? extends FileTableModel, ? extends Object> entry) {
        FileEntry f = entry.getModel().getEntry((Integer) entry.getIdentifier());
        if (f.getFileStatus() == FileStatus.DELETED) {
            return false;
        }
        if (f.getFileStatus() == FileStatus.IGNORED) {
            ImportDialog d = owner.getProgressDialog();
            return d != null && d.isIgnoredSelected();
        }
        return true;
    }
}
