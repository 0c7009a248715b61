package unnamed;

/** The program's control flags, an int given by the system property {@code survey.flags} (0 by default). */
public final class ControlFlags {
    private ControlFlags() {
    }

    public static int value() {
        return Integer.getInteger("survey.flags", 0);
    }
}
