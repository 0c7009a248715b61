package unnamed;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import javax.swing.JPanel;

/** Content panel of the image import dialog: the dialog fits itself again when panels come or go. */
class DialogContentPanel extends JPanel implements ContainerListener {
    final ImageImportDialog owner;

    DialogContentPanel(ImageImportDialog owner) {
        this.owner = owner;
        addContainerListener(this);
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        fit();
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        fit();
    }

    private void fit() {
        if (owner.isShowing()) {
            owner.resizeToFit();
        }
    }
}
