package unnamed;

import java.text.MessageFormat;

/** Fills "{0}"-style patterns (java.text.MessageFormat). */
public final class TextFormat {
    private TextFormat() {
    }

    public static String format(String pattern, Object[] args) {
        return MessageFormat.format(pattern, args);
    }
}
