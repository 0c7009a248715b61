package unnamed;

import java.util.Map;

/** An item that links to a scene anchor (its target). */
public class LinkItem extends Item {
    public LinkItem(String name, Anchor target) {
        super(name, target);
    }

    public Anchor getTarget() {
        return getAnchor();
    }

    /** Puts the settings of {@code shortcut} into the group settings of {@code options}. */
    public static void applyShortcut(Shortcut shortcut, Options3 options) {
        if (shortcut == null || options == null) {
            return;
        }
        for (Map.Entry<String, Object> e : shortcut.getSettings().entrySet()) {
            options.getSettings().put(e.getKey(), e.getValue());
        }
    }
}
