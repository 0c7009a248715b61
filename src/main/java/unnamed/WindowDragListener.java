/*
 * Moves a SplashWindow along with mouse drags, offset by the shared static
 * SplashWindow.dragOrigin; plain moves do nothing.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class WindowDragListener implements MouseMotionListener {
    WindowDragListener(SplashWindow window) {
        this.window = window;
    }

    public void mouseDragged(MouseEvent e) {
        Point screenLocation = e.getLocationOnScreen();
        // Pointer at (500,300) with dragOrigin (20,10) places the window at (480,290).
        int dx = screenLocation.x - SplashWindow.dragOrigin.x;
        int dy = screenLocation.y - SplashWindow.dragOrigin.y;
        window.setLocation(dx, dy);
    }

    public void mouseMoved(MouseEvent e) {
    }

    final SplashWindow window;
}
