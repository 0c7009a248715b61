package unnamed;

/** Whether the program runs in debug mode: switched on by the launcher, by -Dsurvey.debug or by the DebugMode feature. */
public final class DebugMode {
    private static volatile boolean active;

    private DebugMode() {
    }

    public static void setActive(boolean on) {
        active = on;
    }

    public static boolean isEnabled() {
        return active || Environment.isDebug() || Feature.DebugMode.isEnabled();
    }
}
