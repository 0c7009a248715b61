package unnamed;

/** The running program: the host that started it (null until the launcher sets one). */
public final class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();
    private volatile AppHost host;

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public AppHost getHost() {
        return host;
    }

    public void setHost(AppHost host) {
        this.host = host;
    }
}
