package unnamed;

/** Formatting of run times for progress output. */
public final class design {
    private design() {
    }

    /** The time since {@code startMillis} as h:mm:ss. */
    public static String formatElapsed(long startMillis) {
        long s = Math.max(0, (System.currentTimeMillis() - startMillis) / 1000);
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
