package unnamed;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javafx.stage.FileChooser;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A dialog that works on files the user chooses first: the subclass says which files (filters,
 * single or multiple choice, title, initial file) and the dialog keeps the files chosen.
 */
public abstract class BaseDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    /** The dialog whose choice is made now. */
    private static BaseDialog active;

    protected final AppContext4 host;
    private List<File> selection = new ArrayList<>();

    protected BaseDialog(Window owner, AppContext4 host) {
        super(owner);
        this.host = host;
        active = this;
    }

    public abstract List<FileChooser.ExtensionFilter> getExtensionFilters();

    public abstract ChooserMode getChooserMode();

    public abstract File getInitialFile();

    public abstract boolean setInitialFile(File value);

    public abstract FileChooser.ExtensionFilter getSelectedFilter();

    protected abstract boolean setSelectedFilter(FileChooser.ExtensionFilter value);

    protected abstract Messages getChooserTitle();

    /** The files chosen last. */
    public List<File> getSelectedFiles() {
        return Collections.unmodifiableList(selection);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    /**
     * Asks the user for the files of the dialog being opened (its filters, mode and title), starting
     * at {@code start}; returns the first file chosen, or {@code start} when the user cancels.
     */
    public static File chooseFile(File start, AppContext settings, Config2 config) {
        BaseDialog d = active;
        JFileChooser chooser = new JFileChooser(start != null ? start : settings != null
                && settings.getRecentDirectory() != null ? settings.getRecentDirectory().toFile() : null);
        if (start != null && start.isFile()) {
            chooser.setSelectedFile(start);
        }
        boolean multi = d == null || d.getChooserMode() == ChooserMode.OPEN_MULTIPLE;
        chooser.setMultiSelectionEnabled(multi);
        if (d != null) {
            chooser.setDialogTitle(d.getChooserTitle().toString());
            for (FileChooser.ExtensionFilter f : d.getExtensionFilters()) {
                String[] ext = f.getExtensions().stream().map(e -> e.replaceFirst("^\\*?\\.", ""))
                        .filter(e -> !e.isEmpty() && !e.equals("*")).toArray(String[]::new);
                if (ext.length > 0) {
                    FileNameExtensionFilter ff = new FileNameExtensionFilter(f.getDescription(), ext);
                    chooser.addChoosableFileFilter(ff);
                    if (f == d.getSelectedFilter()) {
                        chooser.setFileFilter(ff);
                    }
                }
            }
        }
        int rc = chooser.showOpenDialog(d != null ? d.getOwner() : null);
        List<File> chosen = rc != JFileChooser.APPROVE_OPTION ? new ArrayList<>()
                : multi ? new ArrayList<>(Arrays.asList(chooser.getSelectedFiles()))
                : new ArrayList<>(List.of(chooser.getSelectedFile()));
        chosen.removeIf(f -> f == null);
        if (d != null) {
            d.selection = chosen;
            if (!chosen.isEmpty()) {
                d.setInitialFile(chosen.get(0));
            }
        }
        return chosen.isEmpty() ? start : chosen.get(0);
    }

    @Override
    public void dispose() {
        if (active == this) {
            active = null;
        }
        super.dispose();
    }
}
