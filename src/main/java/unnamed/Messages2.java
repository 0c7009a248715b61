package unnamed;

import java.util.Locale;

/** Message look-ups of the settings screens, with the switch of the user-interface language. */
public final class Messages2 {
    private Messages2() {
    }

    /** Sets the language from the default locale. */
    public static void initialize() {
        Messages.useLocale(Locale.getDefault());
    }

    public static void setLocale(Locale locale) {
        Messages.useLocale(locale);
    }

    public static Locale getLocale() {
        return Messages.locale();
    }

    public static String getString(String key, Object... args) {
        return Messages.get(key, args);
    }

    public static String get(String key, Object... args) {
        return Messages.get(key, args);
    }

    public static String translate(String key, Object... args) {
        return Messages.get(key, args);
    }
}
