package unnamed;

/** Switches of the import state machine; none (null) unless set. */
public final class StateFlags {
    private static volatile int[] flags;

    private StateFlags() {
    }

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }
}
