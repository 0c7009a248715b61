package unnamed;

/** The arguments this program's process was started with (the JVM's, as the system reports them). */
public final class ArgumentStore {
    private ArgumentStore() {
    }

    /** The process's arguments; empty where the system does not tell them. */
    public static String[] getArguments() {
        return ProcessHandle.current().info().arguments().orElse(new String[0]);
    }
}
