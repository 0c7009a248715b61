package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Refreshes the info panel when it is shown. */
class InfoPanelComponentListener extends ComponentAdapter {
    final InfoPanel owner;

    InfoPanelComponentListener(InfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        owner.refresh();
    }
}
