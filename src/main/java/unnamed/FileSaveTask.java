package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Writes data to a file in the background; the result is 1 when written, 0 when it failed. */
public class FileSaveTask extends BackgroundTask {
    private final File file;
    private final byte[] data;
    private volatile IOException error;

    public FileSaveTask(ProgressDialog2 dialog, File file, byte[] data) {
        super(dialog);
        this.file = file;
        this.data = data;
        setName(file.getName());
    }

    public File getFile() {
        return file;
    }

    /** The extension of the target file. */
    public Extension getExtension() {
        return new Extension(file);
    }

    /** Why writing failed; null when it did not. */
    public IOException getError() {
        return error;
    }

    @Override
    public Integer doInBackground() {
        super.doInBackground();
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                Files.createDirectories(dir.toPath());
            }
            Files.write(file.toPath(), data);
            updateProgress(100);
            return 1;
        } catch (IOException e) {
            error = e;
            Log.logger.error("Cannot write " + file + ": " + e.getMessage());
            return 0;
        }
    }
}
