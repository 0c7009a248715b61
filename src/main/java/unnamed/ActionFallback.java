package unnamed;

import java.awt.event.MouseEvent;

/** What a scene node does with a mouse action it has no handler for: a single right click opens its menu. */
public final class ActionFallback {
    private ActionFallback() {
    }

    public static void handle(SceneNode2 node, String method, Canvas canvas, int button, int clickCount, int x, int y) {
        if (button == MouseEvent.BUTTON3 && clickCount == 1 && canvas != null) {
            ActionGroup group = new ActionGroup();
            node.buildMenu(group);
            Document2.createPopupMenu(group, canvas, x, y);
        } else {
            Log.logger.debug("No handler for " + method + " on " + node.getName());
        }
    }
}
