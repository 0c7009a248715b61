package unnamed;

import java.util.List;

/** The menu entries every scene node offers: select it, or clear the selection. */
public final class SceneNodeMenus {
    private SceneNodeMenus() {
    }

    /** Adds the entries; {@code highlightOnly} makes the first one highlight instead of select. */
    public static void addItems(SceneNode2 node, boolean highlightOnly, List<MenuEntry2> items) {
        AppContext2 context = AppContext2.getInstance();
        if (context == null) {
            return;
        }
        if (highlightOnly && node instanceof Anchor) {
            items.add(new MenuEntry(new IconSpec("Highlight"), "Highlight the item", () -> context.highlight((Anchor) node)));
        } else {
            items.add(new MenuEntry(new IconSpec("Select"), "Select the item", () -> context.select(node)));
        }
        items.add(new MenuEntry(new IconSpec("Clear selection"), "Clear the selection", context::clearSelection));
    }
}
