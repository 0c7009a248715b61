package unnamed;

/**
 * The run flags of the program, as a bit set: bit 0 the primary mode (full presets), bit 1 the
 * secondary one (checked parsing). Both are on unless set otherwise; overrides are named flags the user
 * gave (none by default).
 */
public final class RuntimeFlags {
    private static volatile int flags = 3;
    private static volatile String[] overrides;

    private RuntimeFlags() {
    }

    public static int current() {
        return flags;
    }

    public static void set(int value) {
        flags = value;
    }

    public static boolean primary() {
        return (flags & 1) != 0;
    }

    public static boolean secondary() {
        return (flags & 2) != 0;
    }

    /** The flags the user named, or null when none. */
    public static String[] overrides() {
        return overrides;
    }

    public static void setOverrides(String[] names) {
        overrides = names;
    }
}
