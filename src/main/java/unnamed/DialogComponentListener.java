package unnamed;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.Window;

/** Keeps a dialog on its screen when it is shown, moved or resized. */
class DialogComponentListener extends ComponentAdapter {
    final Window owner;

    DialogComponentListener(Window owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        keepOnScreen();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        keepOnScreen();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        keepOnScreen();
    }

    private void keepOnScreen() {
        GraphicsConfiguration gc = owner.getGraphicsConfiguration();
        if (gc == null) {
            return;
        }
        Rectangle screen = gc.getBounds();
        Rectangle b = owner.getBounds();
        int x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
        int y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
        if (x != b.x || y != b.y) {
            owner.setLocation(x, y);
        }
    }
}
