package unnamed;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.stage.FileChooser;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/** Opens the program's file choosers (Swing) for opening one or several files or saving one. */
public final class FileChooserUtil {
    private FileChooserUtil() {
    }

    public static FileSelection choose(ChooserMode mode, File start, List<?> filters) {
        return showDialog(mode, start, null, filters, null, null);
    }

    public static FileSelection choose(ChooserMode mode, File start, String name, List<?> filters) {
        return showDialog(mode, start, name, filters, null, null);
    }

    public static FileSelection chooseSave(ChooserMode mode, File start, String name, List<?> filters) {
        return showDialog(mode, start, name, filters, null, null);
    }

    public static FileSelection showDialog(ChooserMode mode, File start, List<?> filters) {
        return showDialog(mode, start, null, filters, null, null);
    }

    public static FileSelection chooseFile(ChooserMode mode, File start, String name, List<?> filters,
            Component parent, Messages title) {
        return showDialog(mode, start, name, filters, parent, title);
    }

    /** The one file chosen, or null. */
    public static File chooseFile(ChooserMode mode, File start, Messages title) {
        return showDialog(mode, start, null, null, null, title).getFile();
    }

    /**
     * Shows a chooser in {@code mode}, starting in {@code start} (a folder, or a file to preselect),
     * proposing {@code name}, offering {@code filters} (JavaFX extension filters or Swing file filters).
     */
    public static FileSelection showDialog(ChooserMode mode, File start, String name, List<?> filters,
            Component parent, Messages title) {
        JFileChooser chooser = new JFileChooser(start != null && start.isFile() ? start.getParentFile() : start);
        chooser.setMultiSelectionEnabled(mode == ChooserMode.OPEN_MULTIPLE);
        if (title != null) {
            chooser.setDialogTitle(title.toString());
        }
        if (start != null && start.isFile()) {
            chooser.setSelectedFile(start);
        }
        if (name != null && !name.isEmpty()) {
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
        }
        if (filters != null && !filters.isEmpty()) {
            chooser.setAcceptAllFileFilterUsed(false);
            for (Object f : filters) {
                FileFilter ff = toSwing(f);
                if (ff != null) {
                    chooser.addChoosableFileFilter(ff);
                }
            }
            if (chooser.getChoosableFileFilters().length == 0) {
                chooser.setAcceptAllFileFilterUsed(true);
            }
        }
        int rc = mode == ChooserMode.SAVE_ONE ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        if (rc != JFileChooser.APPROVE_OPTION) {
            return FileSelection.cancelled();
        }
        List<File> files = mode == ChooserMode.OPEN_MULTIPLE
                ? new ArrayList<>(Arrays.asList(chooser.getSelectedFiles())) : new ArrayList<>();
        if (files.isEmpty() && chooser.getSelectedFile() != null) {
            File f = chooser.getSelectedFile();
            if (mode == ChooserMode.SAVE_ONE && chooser.getFileFilter() instanceof FileNameExtensionFilter
                    && !chooser.getFileFilter().accept(f)) {
                f = new File(f.getPath() + "." + ((FileNameExtensionFilter) chooser.getFileFilter()).getExtensions()[0]);
            }
            files.add(f);
        }
        return new FileSelection(true, files);
    }

    private static FileFilter toSwing(Object filter) {
        if (filter instanceof FileFilter) {
            return (FileFilter) filter;
        }
        if (filter instanceof FileChooser.ExtensionFilter) {
            FileChooser.ExtensionFilter fx = (FileChooser.ExtensionFilter) filter;
            List<String> exts = new ArrayList<>();
            for (String p : fx.getExtensions()) {
                String e = p.substring(p.lastIndexOf('.') + 1);
                if (!e.isEmpty() && !e.equals("*")) {
                    exts.add(e);
                }
            }
            return exts.isEmpty() ? null : new FileNameExtensionFilter(fx.getDescription(), exts.toArray(new String[0]));
        }
        return null;
    }
}
