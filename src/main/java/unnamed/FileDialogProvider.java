package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

/** Something that asks the user for files: opens a file dialog and returns what was chosen. */
public interface FileDialogProvider {
    FileSelection openFile(ChooserMode mode, File defaultFile, String title, List<FileChooser.ExtensionFilter> filters,
            Messages messages);
}
