package unnamed;

import java.awt.KeyEventDispatcher;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * The scene's keyboard shortcuts, seen before any component: Ctrl+Shift+W groups the edges of the
 * active group into clips, Ctrl+Shift+Q regroups the labels automatically.
 */
public class KeyDispatcher implements KeyEventDispatcher {
    private static final int MODIFIERS = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
    private final SceneActionHandler handler;

    public KeyDispatcher(SceneActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getID() != KeyEvent.KEY_PRESSED || (e.getModifiersEx() & MODIFIERS) != MODIFIERS) {
            return false;
        }
        try {
            if (e.getKeyCode() == SceneActionHandler.GROUP_KEY) {
                handler.groupSelectedItems();
                return true;
            }
            if (e.getKeyCode() == SceneActionHandler.UNGROUP_KEY) {
                handler.runAutoGroup(false);
                return true;
            }
        } catch (RuntimeException ex) {
            Log.logger.error("Shortcut failed: " + ex);
        }
        return false;
    }
}
