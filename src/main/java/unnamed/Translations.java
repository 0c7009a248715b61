package unnamed;

/** Translates the texts of the dock views through the message bundle. */
public final class Translations {
    private Translations() {
    }

    /** The text of {@code key} in the user's language, {0}-style arguments filled in. */
    public static String translate(String key, Object... args) {
        return Messages.translate(key, args);
    }
}
