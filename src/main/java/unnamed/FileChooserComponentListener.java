package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Starts a file chooser in the default folder when shown, and keeps its folder as the default when hidden. */
class FileChooserComponentListener extends ComponentAdapter {
    private final FileChooserDialog chooser;

    FileChooserComponentListener(FileChooserDialog chooser) {
        this.chooser = chooser;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        chooser.applyDefaultDirectory();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        if (chooser.getCurrentDirectory() != null) {
            FileChooserDialog.setDefaultDirectory(chooser.getCurrentDirectory());
        }
    }
}
