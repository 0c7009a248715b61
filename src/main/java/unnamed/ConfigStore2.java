package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A store of configured places (source folder, backup file, ...) by key, each with the time it was
 * set, and of the validation settings.
 */
public class ConfigStore2 {
    /** Key of the backup file. */
    public static final String BACKUP = "backup";
    /** Key of the source folder. */
    public static final String SOURCE = "source";

    /** A place of the store and when it was set. */
    public static final class Entry {
        private final Path path;
        private final Date date;

        public Entry(Path path, Date date) {
            this.path = path;
            this.date = date;
        }

        public Path getPath() {
            return path;
        }

        public Date getDate() {
            return date;
        }

        @Override
        public String toString() {
            return path + " (" + date + ")";
        }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private volatile ValidationMode validationMode = ValidationMode.DEFAULT;
    private final FileActions workflow = new FileActions();

    /** Sets the place under {@code key} (null removes it). */
    public void setPath(String key, File file) {
        if (file == null) {
            entries.remove(key);
        } else {
            entries.put(key, new Entry(file.toPath(), new Date()));
        }
    }

    /** A configuration value (a display setting, ...), or null. */
    public Object get(String key) {
        return values.get(key);
    }

    /** Stores a configuration value (null removes it). */
    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Entry getEntry(String key) {
        return entries.get(key);
    }

    /** The source folder; null when none is set. */
    public Entry getSource() {
        return entries.get(SOURCE);
    }

    /** The last backup file set; null when there was none. */
    public Entry getLastBackup() {
        return entries.get(BACKUP);
    }

    public ValidationMode getValidationMode() {
        return validationMode;
    }

    public void setValidationMode(ValidationMode mode) {
        validationMode = mode == null ? ValidationMode.DEFAULT : mode;
    }

    /** The file actions the validation works with. */
    public FileActions getWorkflow() {
        return workflow;
    }
}
