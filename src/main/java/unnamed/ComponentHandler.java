package unnamed;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the validation dialog where the user left it: its bounds are stored in the preferences when it is
 * moved or resized, and given back when it is shown again.
 */
public class ComponentHandler extends ComponentAdapter {
    static final String KEY = "validationDialog.bounds";
    private final ValidationDialog dialog;

    public ComponentHandler(ValidationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        Object b = AppContext4.getPreferences().get(KEY);
        if (b instanceof Rectangle) {
            dialog.setBounds((Rectangle) b);
        }
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        store();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        store();
    }

    private void store() {
        if (dialog.isShowing()) {
            AppContext4.getPreferences().put(KEY, dialog.getBounds());
        }
    }
}
