package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What the user chose in a file chooser: whether they confirmed, and the files. */
public class FileSelection {
    private final boolean approved;
    private final List<File> files;

    public FileSelection(boolean approved, List<File> files) {
        this.approved = approved && files != null && !files.isEmpty();
        this.files = files == null ? new ArrayList<>() : new ArrayList<>(files);
    }

    /** A cancelled choice. */
    public static FileSelection cancelled() {
        return new FileSelection(false, null);
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isConfirmed() {
        return approved;
    }

    /** The (first) chosen file; null when cancelled. */
    public File getFile() {
        return files.isEmpty() ? null : files.get(0);
    }

    public List<File> getFiles() {
        return new ArrayList<>(files);
    }
}
