package unnamed;

import java.security.Principal;

/**
 * A user session. The class also keeps the program-wide session marks: one array of strings that any of
 * its setters stores (null until one is called) and any of its getters returns.
 */
public class Session implements Flag, SessionStoreProvider {
    private static String[] marks;

    private final Principal user;

    /** The session of the user {@code userName}. */
    public Session(String userName) {
        user = () -> userName;
    }

    public Session() {
        this(System.getProperty("user.name"));
    }

    /** The session's user. */
    public Principal getUser() {
        return user;
    }

    public static String[] getCurrent() { return marks; }
    public static String[] current() { return marks; }
    public static String[] getActive() { return marks; }
    public static String[] getInstance() { return marks; }
    public static String[] getSession() { return marks; }
    public static String[] getState() { return marks; }
    public static String[] getGuard() { return marks; }
    public static String[] getTrace() { return marks; }
    public static String[] getStrings() { return marks; }
    public static String[] getFlags() { return marks; }
    public static String[] getArgs() { return marks; }

    public static void setStrings(String[] values) { marks = values; }
    public static void setFlags(String[] values) { marks = values; }
    public static void setArgs(String[] values) { marks = values; }
    public static void setKeys(String[] values) { marks = values; }
    public static void setGuard(String[] values) { marks = values; }
    public static void setArguments(String[] values) { marks = values; }
    public static void setValues(String[] values) { marks = values; }
    public static void setState(String[] values) { marks = values; }
    public static void setNames(String[] values) { marks = values; }
    public static void setFiles(String[] values) { marks = values; }
    public static void start(String[] values) { marks = values; }
    public static void init(String[] values) { marks = values; }
    public static void initialize(String[] values) { marks = values; }
    public static void prepare(String[] values) { marks = values; }
    public static void record(String[] values) { marks = values; }
    public static void register(String[] values) { marks = values; }
    public static void reset(String[] values) { marks = values; }
    public static void run(String[] values) { marks = values; }
    public static void submit(String[] values) { marks = values; }
    public static void update(String[] values) { marks = values; }
    public static void clear(String[] values) { marks = values; }
}
