package unnamed;

import java.util.Locale;

/** How filter values are compared: as text (ignoring case) or as numbers. */
public enum ValueType2 {
    TEXT, NUMBER;

    /** The type named {@code name} (case ignored); TEXT for an unknown name. */
    public static ValueType2 parse(String name) {
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException | NullPointerException e) {
            return TEXT;
        }
    }

    /** Compares two values of this type: negative, 0 or positive; values that are no numbers compare as text. */
    public int compare(String a, String b) {
        if (this == NUMBER) {
            try {
                return Double.compare(Double.parseDouble(a.trim()), Double.parseDouble(b.trim()));
            } catch (NumberFormatException e) {
                // falls back to text
            }
        }
        return a.compareToIgnoreCase(b);
    }
}
