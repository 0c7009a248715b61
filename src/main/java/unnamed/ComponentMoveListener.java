package unnamed;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps a radio choice dialog inside the screen when it is moved. */
class ComponentMoveListener extends ComponentAdapter {
    final RadioChoiceDialog owner;

    ComponentMoveListener(RadioChoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        Rectangle screen = owner.getGraphicsConfiguration().getBounds();
        Rectangle r = owner.getBounds();
        int x = Math.max(screen.x, Math.min(r.x, screen.x + screen.width - r.width));
        int y = Math.max(screen.y, Math.min(r.y, screen.y + screen.height - r.height));
        if (x != r.x || y != r.y) {
            owner.setLocation(x, y);
        }
    }
}
