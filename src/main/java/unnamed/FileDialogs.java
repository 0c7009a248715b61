package unnamed;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javafx.stage.FileChooser;

/** The platform's (JavaFX) file dialogs, shown from Swing code through an {@link EdtTask}. */
public class FileDialogs {
    /** Lets the user pick a file to open; null when cancelled. Fails if JavaFX does not start the dialog in time. */
    public File chooseFile(String title, File directory, long timeoutSeconds) throws Exception {
        return new EdtTask<File>(this, () -> {
            FileChooser c = new FileChooser();
            c.setTitle(title);
            if (directory != null && directory.isDirectory()) {
                c.setInitialDirectory(directory);
            }
            return c.showOpenDialog(null);
        }).getWithTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }
}
