package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the project info dialog centred on its owner when its size changes. */
class DialogResizeListener extends ComponentAdapter {
    final ProjectInfoDialog owner;

    DialogResizeListener(ProjectInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.setLocationRelativeTo(owner.owner);
    }
}
