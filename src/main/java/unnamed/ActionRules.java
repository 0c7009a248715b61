package unnamed;

import java.util.List;

/** Which element actions a view allows. */
public final class ActionRules {
    private ActionRules() {
    }

    /**
     * Locating in the top view: allowed for an element with a place (an anchor with vertices, or an
     * assembly); adds the entry that shows it there. True when the entry was added.
     */
    public static boolean allows(SceneNode2 element, boolean flagged, List<MenuEntry2> entries) {
        boolean placed = element instanceof Assembly || element instanceof Anchor && !((Anchor) element).getVertices().isEmpty();
        AppContext3 app = AppContext3.current();
        if (!placed || app == null) {
            return false;
        }
        entries.add(new MenuEntry(new Messages("action.locate"), flagged, "",
                () -> app.apply(element, Settings3.TOP_VIEW, true, Settings5.compactLayout)));
        return true;
    }
}
