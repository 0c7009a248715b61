package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * The user's settings: a plain properties file ({@value #FILE_NAME}) in a folder, by default the
 * program's data folder {@link Config6#basePath}. Values are stored as text, written at once, and
 * read back by typed getters with defaults. Holds the user's name and address, the language and
 * look, folders, navigation and layout values, and the stroke style of each patch mode.
 */
public class Settings {
    public static final String FILE_NAME = "settings.properties";
    /** The settings in the program's data folder. */
    public static final Settings INSTANCE = new Settings(Config6.basePath);
    /** What starts each line of marked-up text. */
    public static String markupPrefix = System.lineSeparator();

    private final Path file;
    private final Properties props = new Properties();
    private final Map<PatchMode, StrokeStyle> styles = new EnumMap<>(PatchMode.class);

    /** The settings kept in {@code folder}; read at once when the file exists. */
    public Settings(Path folder) {
        this.file = folder.resolve(FILE_NAME);
        load();
    }

    public static Settings getInstance() {
        return INSTANCE;
    }

    public static Settings getCurrent() {
        return INSTANCE;
    }

    /** The settings file. */
    public Path getFilePath() {
        return file;
    }

    /** (Re)reads the file; a missing file leaves the settings empty. */
    public synchronized void load() {
        props.clear();
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                Log.logger.error("Cannot read settings " + file + ": " + e.getMessage());
            }
        }
    }

    /** Writes the file; false when that fails. */
    public synchronized boolean save() {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                props.store(out, Settings3.ProductInfo.getName() + " settings");
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot write settings " + file + ": " + e.getMessage());
            return false;
        }
    }

    public synchronized String getString(String key) {
        return props.getProperty(key);
    }

    public synchronized String getString(String key, String def) {
        return props.getProperty(key, def);
    }

    public int getInt(String key, int def) {
        Number n = PropertyBag.number(getString(key));
        return n == null ? def : n.intValue();
    }

    public double getDouble(String key, double def) {
        Number n = PropertyBag.number(getString(key));
        return n == null ? def : n.doubleValue();
    }

    public boolean getBoolean(String key, boolean def) {
        String v = getString(key);
        return v == null ? def : Boolean.parseBoolean(v.trim());
    }

    /** Stores a value (null removes it) and writes the file. */
    public synchronized void set(String key, Object value) {
        put(key, value);
        save();
    }

    /** Stores a value (null removes it) without writing the file. */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            props.remove(key);
        } else {
            props.setProperty(key, String.valueOf(value));
        }
    }

    // --- the user ---

    public String getUserName() {
        return getString("user.name", System.getProperty("user.name"));
    }

    public String getEmail() {
        return getString("user.email");
    }

    /** The title of reports. */
    public String getTitle() {
        return getString("report.title", getDefaultText());
    }

    public String getSubtitle() {
        return getString("report.subtitle", "");
    }

    /** The report title used when none is set: the product name. */
    public static String getDefaultText() {
        return Settings3.ProductInfo.getName();
    }

    public static String getLanguage() {
        return INSTANCE.getString("language", "");
    }

    public static void setLanguage(String language) {
        INSTANCE.set("language", language);
    }

    public static void setLookAndFeelName(String name) {
        INSTANCE.set("lookandfeel", name);
    }

    public static String getLookAndFeelName() {
        return INSTANCE.getString("lookandfeel");
    }

    public static int getIconSize() {
        return INSTANCE.getInt("icon.size", 32);
    }

    public static DateFormat getDateFormat() {
        return new SimpleDateFormat(INSTANCE.getString("date.format", "yyyy-MM-dd HH:mm:ss"));
    }

    /** The date of a file: when it was last changed, or null when it doesn't exist. */
    public static Date readDate(Path file) {
        return Config6.getDate(file, null);
    }

    public static String getOsName() {
        return System.getProperty("os.name");
    }

    // --- folders ---

    /** The program's folder (plug-ins live below it). */
    public String getAppDir() {
        return getString("app.dir", Config6.basePath.toString());
    }

    /** The folder of project data. */
    public Path getDataDirectory() {
        return Paths.get(getString("data.dir", Config6.defaultPath.toString()));
    }

    /** The folder imports start in. */
    public Path getSourceFolder() {
        return Paths.get(getString("source.dir", Config6.DEFAULT_PATH.toString()));
    }

    public String getAssignedLocationBasePath() {
        return getString("location.base", "");
    }

    /** The folder of a workspace: its own, else the data folder. */
    public Path getBasePath(Config2 config) {
        Path p = config != null ? config.getRootPath() : null;
        return p != null ? p : getDataDirectory();
    }

    /** The export folder of a workspace. */
    public Path getDirectory(Config2 config) {
        return getBasePath(config).resolve(getString("export.dir", "export"));
    }

    /** The export folder of a workspace, made when {@code create}. */
    public Path getDirectory(Config2 config, boolean create) {
        Path p = getDirectory(config);
        if (create) {
            Config6.createDirectories(p);
        }
        return p;
    }

    /** A folder to export into when the workspace's can't be made: below the user's home; made when {@code create}. */
    public Path getFallbackDir(Config2 config, boolean create) {
        Path p = Config6.defaultDirectory.resolve(Settings3.ProductInfo.getName() + "-export");
        if (create) {
            Config6.createDirectories(p);
        }
        return p;
    }

    // --- patch styles ---

    /** The stroke style of a patch mode (its default style until one is set). */
    public synchronized StrokeStyle forMode(PatchMode mode) {
        return styles.computeIfAbsent(mode, StrokeStyle::new);
    }

    public synchronized void setStyle(PatchMode mode, StrokeStyle style) {
        styles.put(mode, style);
    }

    // --- names ---

    /** A project name made safe as a file name: trimmed, characters not allowed in file names replaced by '_'. */
    public static String normalize(String name) {
        return name == null ? "" : name.trim().replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }

    /** An absolute, normalized path. */
    public static Path normalize(Path path) {
        return path == null ? null : path.toAbsolutePath().normalize();
    }

    // --- navigation and layout ---

    public static void saveNavigationMode(Object mode) {
        INSTANCE.set("navigation.mode", mode);
    }

    public static String getNavigationMode() {
        return INSTANCE.getString("navigation.mode");
    }

    public static void saveNavigationLevel(int level) {
        INSTANCE.set("navigation.level", level);
    }

    public static void saveZoom(Number zoom) {
        INSTANCE.set("navigation.zoom", zoom);
    }

    public static void saveDividerLocation(Number location) {
        INSTANCE.set("layout.divider", location);
    }

    public static void saveSplitRatio(Number ratio) {
        INSTANCE.set("layout.split", ratio);
    }

    public static int defaultCountValue() {
        return INSTANCE.getInt("parameters.count", 1);
    }

    public static int defaultAmount() {
        return INSTANCE.getInt("parameters.amount", 1);
    }

    public static double defaultZoom() {
        return INSTANCE.getDouble("navigation.zoom", 1.0);
    }

    public static double defaultFade() {
        return INSTANCE.getDouble("parameters.fade", 1.0);
    }

    public static int defaultLevel() {
        return INSTANCE.getInt("navigation.level", 1);
    }

    public static int defaultLockValue() {
        return INSTANCE.getInt("parameters.lock", 1);
    }
}
