/*
 * Parses the dialog's path field text as a file system path after each edit. When the parsed form
 * differs from the typed text, a PathUpdateTask carrying the parsed path is queued on the Swing
 * event thread.
 */
package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathFieldListener implements DocumentListener {

    final ImageImportDialog owner;

    PathFieldListener(ImageImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        validatePath();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        validatePath();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        validatePath();
    }

    public void validatePath() {
        // Paths.get throws InvalidPathException for text the file system cannot parse, and that
        // exception leaves this listener.
        Path path = Paths.get(owner.pathField.getText());
        // The task is deferred with invokeLater because a Swing document cannot be changed inside
        // its own listener callback. Text that already matches its parsed form queues nothing.
        if (!path.toString().equals(owner.pathField.getText())) {
            SwingUtilities.invokeLater(new PathUpdateTask(this, path));
        }
    }
}
