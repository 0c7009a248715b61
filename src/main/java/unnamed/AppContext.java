package unnamed;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URISyntaxException;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFrame;

/**
 * The application's workspace: the user's preferences (the {@link Settings} of the home folder,
 * {@code ~/.mysurvey}, or the folder that the system property {@code mysurvey.home} names), its folders
 * (temp, data, licences, probes, ...), the licence and catalog of the session, named values, the open
 * windows, and the document selected in it. One instance is current.
 */
public class AppContext extends Settings {
    /** The empty label that panels built for no context show. */
    public static final IconSpec DEFAULT = IconSpec.defaultSpec;
    /** The document files that the data folder holds. */
    public static final Extension FILE_FILTER = new Extension("edf");
    /** The vendor's site, unless the preference {@code home.url} says otherwise. */
    public static final String HOME_URL = "https://www.mysurvey.com";
    private static final Map<File, FileLock> LOCKS = new HashMap<>();
    private static AppContext instance;

    private final Path home;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Path> directories = new LinkedHashMap<>();
    private final List<Window> windows = new ArrayList<>();
    private AppInfo appInfo;
    private DataSetCatalog catalog;
    private Config2 config;
    private Config2 defaultConfig;
    private Class<?> mainClass = AppContext.class;
    private String sessionLogDirectory;
    private Path outputDirectory;
    private Document2 selected;
    private Book focused;
    private boolean on;
    private boolean sessionStarted;
    private boolean setupComplete;
    private Session session;
    private Project2 project;

    /** A context whose home is {@code ~/.mysurvey} (or the folder of the system property {@code mysurvey.home}). */
    public AppContext() {
        this(Paths.get(System.getProperty("mysurvey.home",
                Paths.get(System.getProperty("user.home"), ".mysurvey").toString())));
    }

    /** A context whose home folder is {@code home}; it becomes the current one. */
    public AppContext(Path home) {
        super(home.toAbsolutePath());
        this.home = home.toAbsolutePath();
        instance = this;
    }

    /** The current context, made on first use. */
    public static synchronized AppContext getInstance() {
        return instance != null ? instance : new AppContext();
    }

    public static AppContext current() {
        return getInstance();
    }

    public static AppContext getAppContext() {
        return getInstance();
    }

    /** The user's language (ISO code) of the program's settings; the system's when none is set. */
    public static String getLanguage() {
        String l = Settings.getLanguage();
        return l == null || l.isBlank() ? Locale.getDefault().getLanguage() : l;
    }

    public static void setLanguage(String language) {
        Settings.setLanguage(language);
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static void setLanguageCode(String code) {
        setLanguage(code);
    }

    /** Stores the tool-bar icon size in the preferences. */
    public static void storeIconSize(int size) {
        INSTANCE.put("icon.size", size);
    }

    /** The log file's name. */
    public static String getLogFileName() {
        return "mysurvey.log";
    }

    /** A file name without accents, blanks or characters that file systems refuse. */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        String s = Normalizer.normalize(name.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return s.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
    }

    /** The change handler of a new panel: the default one. */
    public static ChangeHandler createChangeHandler() {
        return new ChangeHandler();
    }

    /**
     * True if another running program holds {@code file} open. This program locks the file it asks about,
     * so that a second program started on the same project finds it open.
     */
    public static synchronized boolean isProjectOpen(File file) {
        if (file == null || !file.exists() || LOCKS.containsKey(file)) {
            return false;
        }
        try {
            FileLock lock = new RandomAccessFile(file, "rw").getChannel().tryLock();
            if (lock == null) {
                return true;
            }
            LOCKS.put(file, lock);
            return false;
        } catch (IOException | java.nio.channels.OverlappingFileLockException e) {
            return true;
        }
    }

    private String get(String key, String def) {
        return getString(key, def);
    }

    private boolean flag(String key) {
        return getBoolean(key, false);
    }

    private Path dir(String key, Path def) {
        String v = get(key, "");
        return v.isBlank() ? def : Paths.get(v);
    }

    private static Path ensure(Path p) {
        try {
            Files.createDirectories(p);
        } catch (IOException e) {
            Log.logger.warn("Cannot create " + p + ": " + e.getMessage());
        }
        return p;
    }

    /** Reads the preferences file of the home folder (no file: no preferences). */
    public void loadConfiguration() {
        load();
    }

    /** This workspace, which resolves the folders of configurations. */
    public AppContext getPaths() {
        return this;
    }

    public AppContext getContext() {
        return this;
    }

    /** The project of the session (null before one is open). */
    public Project2 getProject() {
        return project;
    }

    public void setProject(Project2 project) {
        this.project = project;
    }

    /** The output folder of {@code config}: the preference {@code output.path}, else its folder. */
    public Path getOutputPath(Config2 config) {
        return dir("output.path", getDirectory(config));
    }

    public String getSharePath(Config2 config) {
        return get("share.path", getDirectory(config).resolve("share").toString());
    }

    /** The data folder of {@code config} (made with {@code create}). */
    public Path getDataDirectory(Config2 config, boolean create) {
        Path p = getBasePath(config);
        return create ? ensure(p) : p;
    }

    /** The folder of {@code config} (made with {@code create}). */
    public Path resolvePath(Config2 config, boolean create) {
        return getDataDirectory(config, create);
    }

    /** Writes the preferences, made for {@code config}; true if written. */
    public boolean writeTo(Config2 config) {
        return save();
    }

    /** Reads the preferences again from the home folder. */
    public void reload() {
        load();
    }

    /** The folder of the translations. */
    public Path getLocalePath() {
        return dir("locale.dir", home.resolve("locale"));
    }

    /** Forgets the project choices made in the project set-up. */
    public void reset() {
        put("last.path", null);
        put("last.project", null);
    }

    public Path getHome() {
        return home;
    }

    /** The home folder, ending with a separator. */
    public String getHomeDirectory() {
        return home + File.separator;
    }

    /** The folder that holds the program (its jar's folder, or its class folder), ending with a separator. */
    public String getInstallDirectory() {
        try {
            Path p = Paths.get(mainClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            return (Files.isRegularFile(p) ? p.getParent() : p) + File.separator;
        } catch (URISyntaxException | RuntimeException e) {
            return Paths.get("").toAbsolutePath() + File.separator;
        }
    }

    public Path getTempDirectory() {
        return ensure(dir("temp.dir", Paths.get(System.getProperty("java.io.tmpdir"), "mysurvey")));
    }

    /** Where running programs leave their probe files. */
    public Path getProbeDirectory() {
        return ensure(home.resolve("probes"));
    }

    @Override
    public Path getDataDirectory() {
        return ensure(dir("data.dir", home.resolve("data")));
    }

    public Path getDataRoot() {
        return getDataDirectory();
    }

    public String getDirectory() {
        return getDataDirectory().toString();
    }

    public String getDefaultDirectory() {
        return getDataDirectory().toString();
    }

    public Path getCatalogDirectory() {
        return ensure(dir("catalog.dir", home.resolve("catalog")));
    }

    public Path getLicenseDirectory() {
        return dir("license.dir", home.resolve("licenses"));
    }

    /** The licence file's name (without extension). */
    public String getLicenseName() {
        return get("license.name", ProductType.MYSURVEYAPPLICATION.getFileName());
    }

    /** The base of the licence file path that sits beside the program. */
    public String getBasePath() {
        return getInstallDirectory() + getLicenseName();
    }

    public Path getImportPath() {
        return dir("import.dir", Paths.get(System.getProperty("user.home")));
    }

    public Path getRecentDirectory() {
        return dir("recent.dir", Paths.get(System.getProperty("user.home")));
    }

    public Path getBaseDir() {
        return dir("base.dir", getDataRoot());
    }

    public Path getBaseDirectory() {
        return getBaseDir();
    }

    /** A survey folder the administrator requires (null for none). */
    public Path getSurveyPath() {
        String p = get("survey.path", "");
        return p.isBlank() ? null : Paths.get(p);
    }

    public String getSurveyTitle() {
        return get("survey.title", "Survey folder missing");
    }

    public String getSurveyMessage() {
        return get("survey.message", "The survey folder " + getSurveyPath() + " cannot be reached.");
    }

    /** Gives the folder {@code dir} the name {@code name}. */
    public void registerDirectory(Path dir, String name) {
        if (dir != null) {
            directories.put(name, dir);
        }
    }

    /** The folder registered under {@code name}, or null. */
    public Path getDirectory(String name) {
        return directories.get(name);
    }

    public void setMainClass(Class<?> mainClass) {
        this.mainClass = mainClass;
    }

    public Class<?> getMainClass() {
        return mainClass;
    }

    public void setSessionLogDirectory(String dir) {
        sessionLogDirectory = dir;
    }

    public String getSessionLogDirectory() {
        return sessionLogDirectory;
    }

    public void setOutputDirectory(Path dir) {
        outputDirectory = dir;
    }

    public Path getOutputDirectory() {
        return outputDirectory;
    }

    /** True where the program can ask its user: not unattended (see {@link Environment}), nor switched off by the preference {@code batch}. */
    public boolean isInteractive() {
        return !Environment.isUnattended() && !flag("batch");
    }

    public String getSystemInfo() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch")
                + ", Java " + System.getProperty("java.version");
    }

    @Override
    public String getUserName() {
        return get("user.name", System.getProperty("user.name"));
    }

    public String getName() {
        return getUserName();
    }

    /** The workspace's name: the preference {@code workspace}, else the host's name. */
    public String getWorkspace() {
        String w = get("workspace", "");
        if (!w.isBlank()) {
            return w;
        }
        String host = System.getenv("HOSTNAME");
        return host != null && !host.isBlank() ? host : getUserName();
    }

    public String getWorkspaceName() {
        return getWorkspace();
    }

    public String getIdentifier() {
        return getWorkspace() + "@" + getUserName();
    }

    public String getId() {
        return getIdentifier();
    }

    /** Keeps {@code value} under {@code key}. */
    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key) {
        return (T) values.get(key);
    }

    public void setAppInfo(AppInfo info) {
        appInfo = info;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** The licensed edition, or null without a licence. */
    public EdfKind getRevision() {
        return appInfo == null ? null : appInfo.getKind();
    }

    public String getAppId() {
        return get("app.id", ProductType.MYSURVEYAPPLICATION.getProductId());
    }

    /** The program's version: the jar's, else the preference {@code version}. */
    public String getVersion() {
        String v = AppContext.class.getPackage().getImplementationVersion();
        return v != null ? v : get("version", "1.0.0");
    }

    public String getHomeUrl() {
        return get("home.url", HOME_URL);
    }

    public boolean isRegistrationRequested() {
        return flag("registration.requested");
    }

    public boolean isLicenseAccepted() {
        return appInfo != null && appInfo.isLicensed();
    }

    /** The preferences: this context. */
    public AppContext getSettings() {
        return this;
    }

    public void setCatalog(DataSetCatalog catalog) {
        this.catalog = catalog;
    }

    public DataSetCatalog getCatalog() {
        return catalog;
    }

    public boolean hasDefaultConfig() {
        return defaultConfig != null;
    }

    public void setDefaultConfig(Config2 config) {
        defaultConfig = config;
    }

    public Config2 getDefaultConfig() {
        return defaultConfig;
    }

    public void setConfig(Config2 config) {
        this.config = config;
    }

    public Config2 getConfig() {
        return config != null ? config : defaultConfig;
    }

    /** Starts the user's session. */
    public void initializeSession() {
        session = new Session(getUserName());
        sessionStarted = true;
    }

    public Session getSession() {
        if (session == null) {
            initializeSession();
        }
        return session;
    }

    /** Applies the stored preferences to the running program: its language. */
    public void applySettings() {
        Locale.setDefault(new Locale(getLanguage()));
    }

    /** The look and feel's name (the preference {@code theme}). */
    public String getLookAndFeel() {
        return get("theme", LookAndFeelManager.currentName);
    }

    public void setThemeName(String name) {
        set("theme", name);
    }

    /** Marks the set-up as complete. */
    public void completeSetup() {
        setupComplete = sessionStarted;
    }

    public boolean isSetupComplete() {
        return setupComplete;
    }

    /** True unless the preference {@code archive} is false. */
    public boolean isArchivingEnabled() {
        return Boolean.parseBoolean(get("archive", "true"));
    }

    public String getProjectFileName() {
        return get("project.file", "project.zip");
    }

    /** The project file of the session (with {@code create}, its folder is made). */
    public File getProjectFile(boolean create) {
        Path p = getBaseDir().resolve(getProjectFileName());
        if (create) {
            ensure(p.getParent());
        }
        return p.toFile();
    }

    public String getArchiveDirectory(Project2 project) {
        return dir("archive.dir", home.resolve("archive")).resolve(normalizeName(project.getName())).toString();
    }

    public Path getProjectDirectory(Project2 project, boolean create) {
        Path p = getDataRoot().resolve(normalizeName(project.getName()));
        return create ? ensure(p) : p;
    }

    public Path getDocumentsPath(Project2 project, boolean create) {
        Path p = getProjectDirectory(project, create).resolve("documents");
        return create ? ensure(p) : p;
    }

    public Path getEntryPath(Project2 project, boolean create) {
        return getProjectDirectory(project, create);
    }

    public String getEntryName(Project2 project) {
        return normalizeName(project.getName());
    }

    public String getEntryLabel(Project2 project) {
        return project.getName() + " (" + getWorkspace() + ")";
    }

    /** {@code path} if given, else the project's folder; with {@code create} the folder is made. */
    public Path resolveProjectPath(Project2 project, boolean create, String path) {
        Path p = path == null || path.isBlank() ? getProjectDirectory(project, false) : Paths.get(path);
        return create ? ensure(p) : p;
    }

    /** True if the project's folder exists or can be made. */
    public boolean canCreate(Project2 project) {
        Path p = getProjectDirectory(project, false);
        return Files.isDirectory(p) ? Files.isWritable(p) : !isLocked() && Files.isWritable(ensure(getDataRoot()));
    }

    public String getDefaultLocation() {
        return get("last.project", "");
    }

    public String getDefaultProjectPath() {
        return get("last.path", getDataDirectory().toString());
    }

    public String getDefaultName() {
        return get("default.name", getUserName());
    }

    public String getPrefix() {
        return get("prefix", "");
    }

    public String getBaseLocationText() {
        return getBaseDir().toString();
    }

    /** When the preferences file was written ("" before). */
    public String getTimeCreated() {
        File f = getFilePath().toFile();
        return f.exists() ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(f.lastModified())) : "";
    }

    public void setLastPath(String path) {
        set("last.path", path);
    }

    public void setLastProjectName(String name) {
        set("last.project", name);
    }

    public void setDate(String date) {
        set("log.date", date);
    }

    /** The folder last chosen under {@code profile} (its base folder when none). */
    public Path getLastPath(Profile profile) {
        return dir(Profile.key(profile, "last.path"), getBasePath(profile));
    }

    /** The base folder of {@code profile}: its own setting, else the import folder. */
    public Path getBasePath(Profile profile) {
        return dir(Profile.key(profile, "base.path"), getImportPath());
    }

    /** Records {@code profile} as the last one used and writes the settings. */
    public boolean save(Profile profile) {
        set("profile", profile == null ? Profile.DEFAULT_NAME : profile.getName());
        return save();
    }

    public String getViewMode() {
        return get("view.mode", "");
    }

    public void setViewMode(String mode) {
        set("view.mode", mode);
    }

    /** Locked: the administrator fixed the project choices. */
    public boolean isLocked() {
        return flag("locked");
    }

    public boolean isSimpleMode() {
        return flag("simple.mode");
    }

    public boolean isOverwriteAllowed() {
        return flag("overwrite");
    }

    public boolean isDebugMode() {
        return flag("debug");
    }

    /** The application's locale folder offered for browsing, or null when the preference locale.locked is set. */
    public String isLocaleBrowseEnabled() {
        return flag("locale.locked") ? null : getLocalePath().toString();
    }

    public boolean isOutputPathLocked() {
        return flag("output.locked");
    }

    public boolean isConfigPathLocked() {
        return flag("config.locked");
    }

    public boolean isBackupPathLocked() {
        return flag("backup.locked");
    }

    public boolean isSyncPathLocked() {
        return flag("sync.locked");
    }

    public void setOutputPath(String path) {
        set("output.path", path);
    }

    public Path getConfigPath() {
        return dir("config.path", home.resolve("config"));
    }

    public void setConfigPath(String path) {
        set("config.path", path);
    }

    public Path getBackupPath() {
        return dir("backup.path", home.resolve("backup"));
    }

    public void setBackupPath(String path) {
        set("backup.path", path);
    }

    public String getSyncPath() {
        return get("sync.path", "");
    }

    public void setSyncPath(String path) {
        set("sync.path", path);
    }

    public boolean isSyncEnabled() {
        return flag("sync.enabled");
    }

    public void setSyncEnabled(String enabled) {
        set("sync.enabled", enabled);
    }

    public void setSharePath(String path) {
        set("share.path", path);
    }

    public boolean isShareEnabled() {
        return flag("share.enabled");
    }

    public void setShareEnabled(String enabled) {
        set("share.enabled", enabled);
    }

    public String getProfileName() {
        return get("profile", "");
    }

    /** Records an open window of the program. */
    public void addWindow(Window window) {
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public void removeWindow(Window window) {
        windows.remove(window);
    }

    /** The main frame: the first open frame of the program, or null. */
    public JFrame getFrame() {
        for (Window w : windows) {
            if (w instanceof JFrame && w.isDisplayable()) {
                return (JFrame) w;
            }
        }
        for (Frame f : Frame.getFrames()) {
            if (f instanceof JFrame && f.isDisplayable()) {
                return (JFrame) f;
            }
        }
        return null;
    }

    /** Selects {@code document}. */
    public void select(Document2 document) {
        selected = document;
    }

    public Document2 getSelected() {
        return selected;
    }

    /** Focuses the view on {@code book}. */
    public void focus(Book book, boolean select, boolean animate) {
        focused = book;
    }

    public Book getFocused() {
        return focused;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on, boolean notify) {
        this.on = on;
    }

    /** Shows or hides the views of {@code kind}; kept in the settings as view.&lt;kind&gt;.shown. */
    public void setView(boolean shown, Settings3 kind) {
        set("view." + kind.name().toLowerCase(java.util.Locale.ROOT) + ".shown", shown);
    }
}
