package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFileChooser;

/** Reads a file chooser's folder again each time the chooser is shown, so that new files appear. */
class VisibilityHandler extends ComponentAdapter {
    private final JFileChooser chooser;

    VisibilityHandler(JFileChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        chooser.rescanCurrentDirectory();
    }
}
