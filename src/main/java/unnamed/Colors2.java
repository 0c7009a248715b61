package unnamed;

import java.awt.Color;

/** Shared colours of the user interface. */
public final class Colors2 {
    /** Text colour of a path that is writable but does not exist yet. */
    public static final Color WARNING = new Color(200, 120, 0);
    public static final Color warning = WARNING;
    public static final Color SELECTION_BACKGROUND = new Color(184, 207, 229);
    public static final Color SEARCH_BACKGROUND = new Color(255, 230, 150);
    public static final Color BLINK_BACKGROUND = Color.WHITE;

    private Colors2() {
    }
}
