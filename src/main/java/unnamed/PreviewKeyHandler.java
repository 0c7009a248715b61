package unnamed;

import java.awt.event.KeyEvent;

/** While a preview export runs, the keys typed are kept from the main window's shortcuts. */
class PreviewKeyHandler implements KeyHandler {
    final PreviewExporter owner;

    PreviewKeyHandler(PreviewExporter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleKey(KeyEvent e) {
        return true;
    }
}
