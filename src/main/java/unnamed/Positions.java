package unnamed;

/** Where the current position of the survey is kept: the scene context. */
public final class Positions {
    private Positions() {
    }

    /** The scene context holding the current position. */
    public static AppContext2 current() {
        return AppContext2.getInstance();
    }
}
