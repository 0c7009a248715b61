package unnamed;

/** The run mode of the program as a flag text: "debug", "dev" or "normal" (see {@link Environment}). */
public final class RuntimeFlag {
    private RuntimeFlag() {
    }

    public static String value() {
        return Environment.isDebug() ? "debug" : Environment.isDevelopment() ? "dev" : "normal";
    }
}
