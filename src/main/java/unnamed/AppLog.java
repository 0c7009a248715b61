package unnamed;

import org.apache.logging.log4j.Logger;

/** The application log (the program's log4j logger) with helpers for exceptions. */
public final class AppLog {
    public static final Logger logger = Log.logger;

    private AppLog() {
    }

    public static String stackTrace(Throwable t) {
        return Log.stackTrace(t);
    }

    public static String describe(Throwable t) {
        return Log.describe(t);
    }
}
