package unnamed;

/** Settings of the running program itself: the folder it works in. */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** The working folder (system property user.dir). */
    public String getWorkingDirectory() {
        return System.getProperty("user.dir");
    }
}
