package unnamed;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The language and number-format locale of the program, the decimals chosen per unit setting, and
 * the observers told when they change.
 */
@SuppressWarnings("deprecation")
public final class LocaleBus {
    /** An observable that can be fired from here. */
    private static final class Channel extends Observable {
        void fire(Object arg) {
            setChanged();
            notifyObservers(arg);
        }
    }

    private static final Channel LOCALE = new Channel();
    private static final Map<String, Channel> KEYED = new HashMap<>();
    private static final Map<Object, Integer> DIGITS = new HashMap<>();
    private static volatile Locale locale = Locale.getDefault();
    private static volatile Locale formatLocale = Locale.getDefault();

    private LocaleBus() {
    }

    /** The locale numbers are formatted in. */
    public static Locale current() {
        return formatLocale;
    }

    public static Locale getLocale() {
        return locale;
    }

    public static void setLocale(Locale l) {
        locale = l;
    }

    public static void setFormatLocale(Locale l) {
        formatLocale = l;
    }

    /** Adds an observer of language changes. */
    public static void register(Observer o) {
        LOCALE.addObserver(o);
    }

    /** Adds an observer of the format settings under {@code key} (a unit category). */
    public static synchronized void addObserver(Observer o, String key) {
        KEYED.computeIfAbsent(key, k -> new Channel()).addObserver(o);
    }

    /** Switches the language and tells the observers. */
    public static void publish(Locale l) {
        locale = l;
        LOCALE.fire(l);
    }

    /** A language was picked (the screens show it at once). */
    public static void localeSelected(Locale l) {
        publish(l);
    }

    /** The language picked before was restored. */
    public static void localeRestored(Locale l) {
        publish(l);
    }

    /** The decimals set for {@code setting} (null: the default; null setting: the general format). */
    public static synchronized Integer read(Object setting) {
        return DIGITS.get(setting == null ? LocaleBus.class : setting);
    }

    /** Sets the decimals of {@code setting} (null: back to the default) and tells the format observers. */
    public static void write(Object setting, Integer digits) {
        Channel[] channels;
        synchronized (LocaleBus.class) {
            Object k = setting == null ? LocaleBus.class : setting;
            if (digits == null) {
                DIGITS.remove(k);
            } else {
                DIGITS.put(k, digits);
            }
            channels = KEYED.values().toArray(new Channel[0]);
        }
        for (Channel c : channels) {
            c.fire(setting);
        }
    }

    /** The spinner entry for {@code digits}: the number as text, "" for the default. */
    public static String select(Integer digits, boolean ofSetting) {
        return digits != null ? digits.toString() : "";
    }

    /**
     * The quantity typed in {@code text}: a number in the format locale (or with a point), optionally
     * followed by the name of a unit of {@code category}, else in the category's first unit. Null when
     * the text holds no number.
     */
    public static Measure<Double> parseMeasure(String text, UnitCategory category) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = NumberFormat.getNumberInstance(formatLocale).parse(t, pos);
        if (n == null || pos.getIndex() < t.length() && t.charAt(pos.getIndex()) == '.') {
            pos = new ParsePosition(0);
            n = NumberFormat.getNumberInstance(Locale.ROOT).parse(t, pos);
        }
        if (n == null) {
            return null;
        }
        String symbol = t.substring(pos.getIndex()).trim();
        Object[] units = category.getEnumClass().getEnumConstants();
        Object unit = units.length > 0 ? units[0] : category;
        for (Object u : units) {
            if (!symbol.isEmpty() && (((Enum<?>) u).name().equalsIgnoreCase(symbol) || u.toString().equalsIgnoreCase(symbol))) {
                unit = u;
            }
        }
        return new Measure<>(unit, n.doubleValue());
    }
}
