package unnamed;

/** Column frequency of a time grid, with the length of one period. */
public enum TimeSnapper {
    HOURLY(3600000L), DAILY(86400000L), WEEKLY(7 * 86400000L), MONTHLY(2629746000L),
    QUARTERLY(3 * 2629746000L), YEARLY(31556952000L);

    public final long millis;

    TimeSnapper(long millis) {
        this.millis = millis;
    }

    /** The duration in whole days, rounded up, at least one. */
    public static int snap(long durationMillis) {
        return (int) Math.max(1, (durationMillis + DAILY.millis - 1) / DAILY.millis);
    }

    /** The coarsest frequency whose period still fits into the duration (hourly for short ones). */
    public static TimeSnapper toFrequency(long durationMillis) {
        TimeSnapper best = HOURLY;
        for (TimeSnapper t : values()) {
            if (t.millis <= durationMillis) {
                best = t;
            }
        }
        return best;
    }
}
