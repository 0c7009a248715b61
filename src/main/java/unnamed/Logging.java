package unnamed;

import org.apache.logging.log4j.Logger;

/** The program's log under a second name: the same log4j logger as {@link Log}. */
public final class Logging {
    public static final Logger logger = Log.logger;

    private Logging() {
    }

    public static String stackTrace(Throwable t) {
        return Log.stackTrace(t);
    }
}
