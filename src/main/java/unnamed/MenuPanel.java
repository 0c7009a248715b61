package unnamed;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** A panel showing menu entries one under the other; menus can be pinned to stay open after a choice. */
public class MenuPanel extends JPanel {
    private static volatile boolean toggled;

    public MenuPanel(Iterable<MenuEntry2> entries) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        for (MenuEntry2 e : entries) {
            add(e.createComponentFor(this));
        }
    }

    /** Pins or unpins the menus. */
    public static void toggle() {
        toggled = !toggled;
    }

    /** Whether menus stay open after a choice. */
    public static boolean isToggled() {
        return toggled;
    }
}
