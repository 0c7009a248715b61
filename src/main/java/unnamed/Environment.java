package unnamed;

/**
 * Run-time switches of the program, read from system properties ({@code -Dsurvey.debug=true}, ...)
 * or the matching environment variables ({@code SURVEY_DEBUG=true}, ...).
 */
public final class Environment {
    private Environment() {
    }

    /** The flag {@code survey.<name>}: the system property, else the environment variable SURVEY_<NAME>. */
    static boolean flag(String name) {
        String v = System.getProperty("survey." + name);
        if (v == null) {
            v = System.getenv("SURVEY_" + name.toUpperCase(java.util.Locale.ROOT));
        }
        return v != null && (v.isEmpty() || Boolean.parseBoolean(v) || v.equals("1"));
    }

    /** Extra diagnostics in logs and screens. */
    public static boolean isDebug() {
        return flag("debug");
    }

    /** Detailed logging of routine steps. */
    public static boolean isVerbose() {
        return flag("verbose") || isDebug();
    }

    /** Running from a development checkout: checks and tools meant for developers are on. */
    public static boolean isDevelopment() {
        return flag("dev");
    }

    public static boolean isDeveloperMode() {
        return isDevelopment();
    }

    /** No one is at the screen (batch runs, tests): nothing may wait for a user's answer. */
    public static boolean isUnattended() {
        return flag("unattended") || java.awt.GraphicsEnvironment.isHeadless();
    }

    /** Files such as the log are kept in the working directory rather than the user's home. */
    public static boolean useWorkingDirectory() {
        return flag("workdir") || isDevelopment();
    }

    /** The display the windows go to. */
    public static final class Layout {
        private static volatile String display = System.getenv("DISPLAY");

        private Layout() {
        }

        /** The current display name, or null when there is none. */
        public static String snapshot() {
            return display;
        }

        /** Sets the display name (an empty name: the default display). */
        public static void update(String name) {
            display = name;
        }
    }
}
