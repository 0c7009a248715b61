package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Updates an import dialog's import button as paths are typed. */
class PathInputKeyListener extends KeyAdapter {
    private final FileImportDialog owner;

    PathInputKeyListener(FileImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        owner.updateImportButton();
    }
}
