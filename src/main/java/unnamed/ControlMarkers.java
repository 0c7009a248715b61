package unnamed;

/**
 * The shared run markers of the table renderers and dumps: null in a normal run, where loops check their
 * bounds before each pass; set, the first pass runs before the check.
 */
public final class ControlMarkers {
    private static int[] markers;

    private ControlMarkers() {
    }

    public static int[] get() {
        return markers;
    }

    public static void set(int[] m) {
        markers = m;
    }
}
