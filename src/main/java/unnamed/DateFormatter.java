package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Dates, timestamps and elapsed times as text. */
public final class DateFormatter {
    /** Pattern of timestamps (and of the build date the licence check parses). */
    public static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    private DateFormatter() {
    }

    public static Date now() {
        return new Date();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** Milliseconds to whole seconds. */
    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    /** A new date format of the timestamp pattern. */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat(TIMESTAMP);
    }

    /** {@code date} in the SimpleDateFormat {@code pattern}. */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** The current time in {@code pattern}. */
    public static String format(String pattern) {
        return format(new Date(), pattern);
    }

    /** {@code date} as a timestamp. */
    public static String format(Date date) {
        return format(date, TIMESTAMP);
    }

    public static String format(long millis) {
        return format(new Date(millis), TIMESTAMP);
    }

    /** A duration as "[d days ]hh:mm:ss". */
    public static String format(Duration d) {
        long s = d.getSeconds();
        String hms = String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        return s >= 86400 ? s / 86400 + " d " + hms : hms;
    }

    public static Duration elapsedSince(long startMillis) {
        return Duration.ofMillis(System.currentTimeMillis() - startMillis);
    }

    /** Time since {@code startMillis} as "[d days ]hh:mm:ss". */
    public static String elapsed(long startMillis) {
        return format(elapsedSince(startMillis));
    }

    /** Time since {@code startMillis} as "m:ss". */
    public static String shortElapsed(long startMillis) {
        long s = elapsedSince(startMillis).getSeconds();
        return String.format("%d:%02d", s / 60, s % 60);
    }

    public static String timestamp() {
        return format(new Date());
    }

    public static String currentTimestamp() {
        return timestamp();
    }

    /** The current time of day as "HH:mm:ss". */
    public static String formatCurrentTime() {
        return format(new Date(), "HH:mm:ss");
    }
}
