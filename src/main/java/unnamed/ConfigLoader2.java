package unnamed;

/** The import flags in force: the set of switches the importer was started with (empty by default). */
public final class ConfigLoader2 {
    private static volatile String[] flags = new String[0];

    private ConfigLoader2() {
    }

    public static String[] getFlags() {
        return flags;
    }

    public static void setFlags(String[] value) {
        flags = value;
    }

    /** Whether {@code flag} is one of the flags. */
    public static boolean hasFlag(String flag) {
        String[] f = flags;
        if (f != null) {
            for (String s : f) {
                if (s != null && s.equals(flag)) {
                    return true;
                }
            }
        }
        return false;
    }
}
