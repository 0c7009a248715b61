package unnamed;

/** Flow flags that background tasks read at their start; null unless a caller sets them. */
public final class ControlFlow {
    private static volatile String[] flags;

    private ControlFlow() {
    }

    public static String[] flags() {
        return flags;
    }

    public static void setFlags(String[] value) {
        flags = value;
    }
}
