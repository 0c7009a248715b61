package unnamed;

/** Units of time that durations (kept in milliseconds) are entered and shown in. */
public enum Currency {
    MILLISECONDS(1), SECONDS(1000), MINUTES(60_000), HOURS(3_600_000), DAY(86_400_000);

    private final long millis;

    Currency(long millis) {
        this.millis = millis;
    }

    /** {@code value} in {@code unit} expressed in milliseconds. */
    public static double convert(double value, Currency unit) {
        return value * unit.millis;
    }

    public static double toBaseUnits(double value, Currency unit) {
        return convert(value, unit);
    }
}
