package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

/** Finds installed fonts by family or font name (cached). */
public final class FontLookup {
    private static final Map<String, Font> FONTS = new HashMap<>();

    private FontLookup() {
    }

    /** The plain font of the family or face {@code name}, size 1; null when it is not installed. */
    public static synchronized Font find(String name) {
        if (name == null) {
            return null;
        }
        if (FONTS.isEmpty()) {
            for (Font f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
                FONTS.putIfAbsent(f.getFamily(), f);
                FONTS.putIfAbsent(f.getFontName(), f);
            }
        }
        return FONTS.get(name);
    }
}
