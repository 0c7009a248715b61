package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Starts and ends the dragging of the undecorated splash window: remembers where in it the mouse was pressed. */
class DragListener extends MouseAdapter {
    final SplashWindow window;

    DragListener(SplashWindow window) {
        this.window = window;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        SplashWindow.dragOrigin = e.getPoint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        SplashWindow.dragOrigin = null;
    }
}
