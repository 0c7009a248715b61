package unnamed;

/** Where messages of the file helpers go: nowhere ({@link #NOP}) or the debug log ({@link #DEBUG}). */
@FunctionalInterface
public interface LogSink {
    LogSink NOP = message -> {
    };
    LogSink DEBUG = message -> Log.logger.debug(message);

    void accept(String message);
}
