package unnamed;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Selects the whole text of the key field when it gains the focus, so that typing replaces it. */
class FieldFocusListener implements FocusListener {
    final JTextField textField;

    FieldFocusListener(KeyEntryDialog owner) {
        this.textField = owner.keyField;
    }

    /** The listener's state: the listener itself, holding the field. */
    static FieldFocusListener getState(FieldFocusListener l) {
        return l;
    }

    @Override
    public void focusGained(FocusEvent e) {
        SwingUtilities.invokeLater(new SelectAllTask(this));
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
