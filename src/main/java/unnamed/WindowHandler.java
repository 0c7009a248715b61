package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the validation dialog's window cancels it (asking first when there are unsaved changes). */
public class WindowHandler extends WindowAdapter {
    private final ValidationDialog dialog;

    public WindowHandler(ValidationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.cancel();
    }
}
