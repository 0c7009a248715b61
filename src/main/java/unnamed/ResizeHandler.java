package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Gives the input dialog's text field the focus whenever the dialog is shown. */
class ResizeHandler extends ComponentAdapter {
    final InputDialog2 owner;

    ResizeHandler(InputDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        owner.textField.requestFocusInWindow();
    }
}
