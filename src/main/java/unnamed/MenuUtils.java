package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

/** Helpers of the element context menus: the view a menu was opened from and the locate entries. */
public final class MenuUtils {
    private static Session[] sessions;

    private MenuUtils() {
    }

    /** The sessions being traced (the menus then list every action, known or not); null when none. */
    public static Session[] getSessions() {
        return sessions;
    }

    public static void setSessions(Session[] traced) {
        sessions = traced;
    }

    /**
     * The kind of view of {@code source}: a view kind itself, or the view holding a component (point of view,
     * map, 3D view); any other component is the group browser.
     */
    public static Settings3 resolveView(Object source) {
        if (source instanceof Settings3) {
            return (Settings3) source;
        }
        if (source instanceof Component) {
            for (Component c = (Component) source; c != null; c = c.getParent()) {
                if (c instanceof PovView) {
                    return Settings3.POV;
                }
                if (c instanceof MarkerView) {
                    return Settings3.TOP_VIEW;
                }
                if (c instanceof WalkView || c instanceof StructureViewer) {
                    return Settings3.VIEW3D;
                }
            }
            return Settings3.GROUP_BROWSER;
        }
        return Settings3.ALL;
    }

    /** Adds the entries that show {@code element} in the walk view and in the layout views. */
    public static void addLocateEntries(List<MenuEntry2> entries, SceneNode2 element, Component component) {
        AppContext3 app = AppContext3.current();
        if (app == null) {
            return;
        }
        entries.add(new MenuEntry(new Messages("Show in walk view"), false, "",
                () -> app.apply(element, app.getWalkView(), null)));
        entries.add(new MenuEntry(new Messages("Show in layout"), false, "",
                () -> app.apply(element, SwingUtilities.getWindowAncestor(component), false, Settings5.compactLayout)));
    }
}
