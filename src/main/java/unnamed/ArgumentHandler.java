package unnamed;

/** Keeps the argument array last handed over (null until then) for the code that tests it. */
public final class ArgumentHandler {
    private static volatile String[] arguments;

    private ArgumentHandler() {
    }

    public static void handle(String[] args) {
        arguments = args;
    }

    public static String[] getArguments() {
        return arguments;
    }
}
