package unnamed;

import java.util.Arrays;

/** A command queued for the application: its first argument names a {@link CommandType}, the rest is its data. */
public class QueuedCommand {
    private final Object[] args;

    public QueuedCommand(Object[] args) {
        this.args = args == null ? new Object[0] : args;
    }

    public Object[] getArgs() {
        return args.clone();
    }

    /** Executes the command on {@code app}; an unknown command is logged. */
    public void run(AppContext3 app) {
        String name = args.length == 0 ? "" : String.valueOf(args[0]).trim().toUpperCase(java.util.Locale.ROOT);
        try {
            app.execute(CommandType.valueOf(name), args.length > 1 ? args[1] : null);
        } catch (IllegalArgumentException e) {
            Log.logger.warn("Unknown command: " + Arrays.toString(args));
        }
    }
}
