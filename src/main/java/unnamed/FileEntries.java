package unnamed;

import java.nio.file.Path;

/** Looks up the project file entries known to the file manager. */
public final class FileEntries {
    private FileEntries() {
    }

    /** The entry of the file at {@code path}; null when the file manager has none. */
    public static FileEntry find(Path path) {
        return path == null ? null : FileManager.getInstance().findByPath(path.toAbsolutePath());
    }
}
