package unnamed;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

/**
 * Localised text: static look-ups of message keys in the {@code messages} resource bundle (a key
 * that the bundle lacks stands for itself), and, as an instance, a key with its format arguments
 * that yields its text through {@link #toString()}.
 */
public class Messages implements FieldKind {
    /** Empty texts handed to widgets that show no label. */
    public static final Messages DEFAULT = new Messages(null, "");
    public static final Messages defaultStyle = DEFAULT;
    public static final Messages defaultMessages = DEFAULT;
    public static final Messages bundle = DEFAULT;
    public static final Messages DEFAULT_TOOLTIP = DEFAULT;
    public static final Messages EMPTY = DEFAULT;
    public static final Messages NONE = DEFAULT;
    /** Title of error reports. */
    public static final Messages ERROR = new Messages("error");

    private static final Pattern MESSAGE_FORMAT = Pattern.compile("\\{\\d");
    private static Locale locale = Locale.getDefault();
    private static ResourceBundle texts;

    private final String key;
    private final Object[] args;

    /** A message: the text of {@code key} formatted with {@code args}; a null key means literal text (the args). */
    public Messages(String key, Object... args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    /** The key (null for literal text). */
    public String getKey() {
        return key;
    }

    /** True when the text is empty or blank. */
    public boolean isBlank() {
        return toString().trim().isEmpty();
    }

    /** The longer description: the bundle's "key.description", else the text itself. */
    public Messages getDescription() {
        String d = optional("description");
        return d.isEmpty() ? this : new Messages(null, d);
    }

    /** The tooltip: the bundle's "key.tooltip" (empty when there is none). */
    public Messages getTooltip() {
        return new Messages(null, optional("tooltip"));
    }

    /** The tooltip of a part of the widget: the bundle's "key.part.tooltip" (empty when there is none). */
    public Messages getTooltip(String part) {
        return new Messages(null, optional(part + ".tooltip"));
    }

    private String optional(String suffix) {
        if (key == null) {
            return "";
        }
        String k = key + "." + suffix;
        String t = text(k);
        return t.equals(k) ? "" : t;
    }

    /** The raw key as a literal (untranslated) message. */
    public Messages getKeyName() {
        return new Messages(null, key == null ? "" : key);
    }

    @Override
    public String toString() {
        if (key == null) {
            StringBuilder sb = new StringBuilder();
            for (Object a : args) {
                sb.append(a);
            }
            return sb.toString();
        }
        return get(key, args);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Messages && Objects.equals(key, ((Messages) o).key)
                && Arrays.equals(args, ((Messages) o).args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, Arrays.hashCode(args));
    }

    static synchronized Locale locale() {
        return locale;
    }

    /** Switches the language of all look-ups. */
    static synchronized void useLocale(Locale l) {
        locale = l == null ? Locale.getDefault() : l;
        texts = null;
    }

    /** The bundle's text for {@code key}, or the key itself when the bundle lacks it. */
    static synchronized String text(String key) {
        if (key == null) {
            return "";
        }
        if (texts == null) {
            try {
                texts = ResourceBundle.getBundle("messages", locale);
            } catch (MissingResourceException e) {
                return key;
            }
        }
        return texts.containsKey(key) ? texts.getString(key) : key;
    }

    /** The text of {@code key} with {@code args} filled in ({0}-style or %-style patterns). */
    public static String get(String key, Object... args) {
        String text = text(key);
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            if (MESSAGE_FORMAT.matcher(text).find()) {
                return new MessageFormat(text, locale()).format(args);
            }
            if (text.indexOf('%') >= 0) {
                return String.format(locale(), text, args);
            }
        } catch (IllegalArgumentException e) {
            Log.logger.debug("Bad message pattern for " + key + ": " + e);
        }
        return text;
    }

    public static String format(String key, Object... args) {
        return get(key, args);
    }

    public static String getString(String key, Object... args) {
        return get(key, args);
    }

    public static String getMessage(String key, Object... args) {
        return get(key, args);
    }

    public static String translate(String key, Object... args) {
        return get(key, args);
    }

    public static String message(String key, Object... args) {
        return get(key, args);
    }
}
