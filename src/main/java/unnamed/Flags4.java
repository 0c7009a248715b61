package unnamed;

/** Shared run flags of the settings table screens (none by default). */
public final class Flags4 {
    private static int[] flags = new int[0];

    private Flags4() {
    }

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }
}
