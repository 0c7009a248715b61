package unnamed;

import java.awt.Color;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Text forms of colours, numbers and dates for reports and exports. */
public final class ColorUtil2 {
    private ColorUtil2() {
    }

    /** "#rrggbb" (with "aa" appended for a translucent colour). */
    public static String toHex(Color c) {
        if (c == null) {
            return "";
        }
        String hex = String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
        return c.getAlpha() < 255 ? hex + String.format("%02x", c.getAlpha()) : hex;
    }

    /** "r,g,b" (with ",a" for a translucent colour). */
    public static String toText(Color c) {
        String rgb = c.getRed() + "," + c.getGreen() + "," + c.getBlue();
        return c.getAlpha() < 255 ? rgb + "," + c.getAlpha() : rgb;
    }

    /** A value as text: colours in hex, dates as yyyy-MM-dd, anything else by toString; "" for null. */
    public static String format(Object value) {
        if (value instanceof Color) {
            return toHex((Color) value);
        }
        if (value instanceof Date) {
            return formatDate(value);
        }
        return value == null ? "" : value.toString();
    }

    /** A date (or epoch milliseconds) as yyyy-MM-dd; "" for anything else. */
    public static String formatDate(Object value) {
        Date d = value instanceof Date ? (Date) value : value instanceof Long ? new Date((Long) value) : null;
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** True for a whole-number type (int, long, short, byte, BigInteger, atomic counters). */
    public static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte
                || n instanceof BigInteger || n instanceof AtomicInteger || n instanceof AtomicLong;
    }

    /** True when {@code text} is a positive whole number (a menu choice). */
    public static boolean isValid(String text) {
        return text != null && text.trim().matches("0*[1-9]\\d{0,8}");
    }
}
