package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys typed in a form field: in the project setup dialog each key re-validates the form; in a
 * transform panel's number field the up and down arrows step the value.
 */
class FieldKeyListener extends KeyAdapter {
    private final ProjectSetupDialog dialog;
    private final TransformPanel panel;

    FieldKeyListener(ProjectSetupDialog dialog) {
        this.dialog = dialog;
        this.panel = null;
    }

    FieldKeyListener(TransformPanel panel) {
        this.dialog = null;
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (panel != null && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
            panel.applyStep(e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1);
            e.consume();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (dialog != null) {
            dialog.validateAndRefresh();
        }
    }
}
