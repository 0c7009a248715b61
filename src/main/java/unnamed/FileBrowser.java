package unnamed;

import java.nio.file.Path;

/** Opens a folder in the system's file browser. */
public final class FileBrowser {
    private FileBrowser() {
    }

    /** Shows {@code folder}; false when the system cannot open it. */
    public static boolean show(Path folder) {
        return folder != null && Browser.open(folder.toFile());
    }
}
