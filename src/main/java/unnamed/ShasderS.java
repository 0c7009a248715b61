package unnamed;

/** The shader program the renderer has in use, by name (null when none is bound). */
public final class ShasderS {
    private static volatile String current;

    private ShasderS() {
    }

    public static String current() {
        return current;
    }

    public static void use(String program) {
        current = program;
    }
}
