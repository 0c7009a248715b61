package unnamed;

import java.nio.file.Path;

/** Finds the file manager's entry of a project file. */
public final class EntryLookup {
    private EntryLookup() {
    }

    /** The entry of the file at {@code path}, or null. */
    public static FileEntry find(Path path) {
        return FileEntries.find(path);
    }
}
