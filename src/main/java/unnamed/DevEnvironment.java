package unnamed;

/** Whether the program runs from a development checkout ({@code -Dsurvey.dev=true} or SURVEY_DEV). */
public final class DevEnvironment {
    private DevEnvironment() {
    }

    public static boolean isActive() {
        return Environment.isDevelopment();
    }
}
