package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The data set of a project entry: the settings stored with it in the file {@value #FILE_NAME} in its
 * folder (or in the file itself when its path is a file), for the project whose id it is given.
 */
public abstract class DataSet {
    public static final String FILE_NAME = "dataset.properties";

    private final Properties settings = new Properties();
    private String projectId;

    /** The entry's folder or file; null when it has none. */
    public abstract Path getPath();

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /** The settings file: the path itself when it is a file, else {@value #FILE_NAME} in it. */
    public Path getSettingsFile() {
        Path p = getPath();
        return p == null ? null : Files.isRegularFile(p) ? p : p.resolve(FILE_NAME);
    }

    /** Reads the settings file; a missing or unreadable one leaves the settings empty. */
    public void load() {
        settings.clear();
        Path f = getSettingsFile();
        if (f == null || !Files.isRegularFile(f)) {
            return;
        }
        try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
            settings.load(r);
        } catch (IOException e) {
            Log.logger.warn("Cannot read data set " + f + ": " + e.getMessage());
        }
    }

    public Properties getSettings() {
        return settings;
    }
}
