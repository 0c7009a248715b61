package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The review workflow of project files: files submitted for review are pending until reviewed;
 * a reviewed file's record is exported next to it as {@code <file>.review} (one tab-separated line).
 */
public class FileActions {
    private final Set<FileEntry> pending = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPending(FileEntry entry) {
        return pending.contains(entry);
    }

    /** Submits the file for review: it becomes pending. */
    public void processSubmission(FileEntry entry) {
        entry.setValidationStatus(Status.PENDING);
        entry.setState(FileState.PENDING);
        pending.add(entry);
    }

    /** Ends the review of the file and writes its record; false when it cannot be written. */
    public boolean exportFile(FileEntry entry) {
        pending.remove(entry);
        Path out = entry.getPath().resolveSibling(entry.getPath().getFileName() + ".review");
        try {
            Files.writeString(out, entry.toLine("\t") + System.lineSeparator(), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot write " + out + ": " + e.getMessage());
            return false;
        }
    }
}
