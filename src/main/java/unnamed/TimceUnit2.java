package unnamed;

/** Time units of a timer's period, each with its length in milliseconds. */
public enum TimceUnit2 {
    MILLISECONDS(1), SECONDS(1000), MINUTES(60_000), HOURS(3_600_000), DAY(86_400_000);

    private final long millis;

    TimceUnit2(long millis) {
        this.millis = millis;
    }

    /** {@code amount} of this unit in milliseconds. */
    public long toMillis(long amount) {
        return amount * millis;
    }
}
