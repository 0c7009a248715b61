package unnamed;

/** A program-wide set of string flags (null until set), shared by the panels that test it. */
public final class SharedFlags {
    private static volatile String[] flags;

    private SharedFlags() {
    }

    public static String[] get() {
        return flags;
    }

    public static void set(String[] values) {
        flags = values;
    }
}
