package unnamed;

/** Translates message keys of the licence and settings screens into the current language. */
public final class Translator {
    private Translator() {
    }

    public static String translate(String key, Object... args) {
        return Messages.get(key, args);
    }

    public static String get(String key, Object... args) {
        return Messages.get(key, args);
    }
}
