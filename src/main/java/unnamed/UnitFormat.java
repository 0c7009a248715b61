package unnamed;

/** Formats durations (milliseconds) in the time units of {@link Currency}. */
public final class UnitFormat {
    private UnitFormat() {
    }

    /** The largest unit that {@code millis} is a whole multiple of (milliseconds for 0). */
    public static Currency largestUnit(long millis) {
        Currency[] units = Currency.values();
        for (int i = units.length - 1; i > 0; i--) {
            long u = (long) Currency.convert(1, units[i]);
            if (millis != 0 && millis % u == 0) {
                return units[i];
            }
        }
        return units[0];
    }

    /** {@code millis} as "1d 2h 3m 4s 5ms", leaving out zero parts ("0ms" for none). */
    public static String formatDuration(long millis) {
        StringBuilder sb = new StringBuilder(millis < 0 ? "-" : "");
        long rest = Math.abs(millis);
        String[] names = {"ms", "s", "m", "h", "d"};
        Currency[] units = Currency.values();
        for (int i = units.length - 1; i >= 0; i--) {
            long u = (long) Currency.convert(1, units[i]);
            if (rest >= u || i == 0 && sb.length() <= 1) {
                sb.append(sb.length() > 1 ? " " : "").append(rest / u).append(names[i]);
                rest %= u;
            }
        }
        return sb.toString();
    }
}
