package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The folders the program works in, read from the settings: the data folder (setting data.dir, else
 * <home>/data) and a secondary folder (paths.secondary, else the import folder); also the eye height
 * the walk view keeps above the ground (walk.eyeHeight, metres, 1.7 by default).
 */
public final class AppPaths {
    private static final AppPaths INSTANCE = new AppPaths();
    private Path dataPath;
    private Path secondaryPath;

    private AppPaths() {
        refresh();
    }

    public static AppPaths getInstance() {
        return INSTANCE;
    }

    /** The settings the paths are read from. */
    public Settings getRegistry() {
        return AppContext.getInstance();
    }

    /** Reads the paths from the settings again. */
    public synchronized void refresh() {
        AppContext app = AppContext.getInstance();
        dataPath = app.getDataDirectory();
        String s = app.getString("paths.secondary", "");
        secondaryPath = s.isBlank() ? app.getImportPath() : Paths.get(s);
    }

    public synchronized Path getDataPath() {
        return dataPath;
    }

    public synchronized Path getSecondaryPath() {
        return secondaryPath;
    }

    /** The eye height above the ground for the walk view, in metres. */
    public static float getSnapHeight() {
        return (float) AppContext.getInstance().getDouble("walk.eyeHeight", 1.7);
    }
}
