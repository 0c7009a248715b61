package unnamed;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the handler's open window up to date: a window that shows becomes it, one that hides stops being it. */
public class ComponentTracker extends ComponentAdapter {
    private final Window window;
    private final AppContext6 handler;

    public ComponentTracker(Window window, AppContext6 handler) {
        this.window = window;
        this.handler = handler;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        if (handler != null) {
            handler.openWindow = window;
        }
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        if (handler != null && handler.openWindow == window) {
            handler.openWindow = null;
        }
    }
}
