package unnamed;

/**
 * A localised label: a message key with its format arguments, as handed to buttons, menus,
 * dialogs and key bindings. Its text comes from {@link Messages} through {@link #toString()};
 * {@code IconSpec.format(key, args...)} is the inherited {@link Messages#format}.
 */
public class IconSpec extends Messages {
    /** No text. */
    public static final IconSpec EMPTY = new IconSpec(null, "");
    public static final IconSpec DEFAULT = EMPTY;
    public static final IconSpec defaultSpec = EMPTY;

    public IconSpec(String key, Object... args) {
        super(key, args);
    }

    /** The text of {@code key} with {@code args} filled in. */
    public static String create(String key, Object... args) {
        return Messages.get(key, args);
    }

    /** The text of {@code key} with {@code args} filled in. */
    public static String getText(String key, Object... args) {
        return Messages.get(key, args);
    }
}
