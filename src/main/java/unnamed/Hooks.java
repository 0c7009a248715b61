package unnamed;

/** The sessions hooked into the running program (null until some are set). */
public final class Hooks {
    private static volatile Session[] sessions;

    private Hooks() {
    }

    public static Session[] getSessions() {
        return sessions;
    }

    public static void setSessions(Session[] value) {
        sessions = value;
    }
}
