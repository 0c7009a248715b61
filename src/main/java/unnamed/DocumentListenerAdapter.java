package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Tells a change listener of every change to a text component's document (the event's source is the
 * component). The listener is called after the change, on the event thread after the current event, so
 * that it may edit the text itself (a document can't be changed inside its own notification); the flag
 * that UiHelper hands on changes nothing.
 */
public class DocumentListenerAdapter implements DocumentListener {
    private final ChangeListener listener;
    private final JTextComponent component;

    public DocumentListenerAdapter(ChangeListener listener, JTextComponent component, boolean later) {
        this.listener = listener;
        this.component = component;
    }

    private void fire() {
        ChangeEvent e = new ChangeEvent(component);
        SwingUtilities.invokeLater(() -> listener.stateChanged(e));
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        fire();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        fire();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        fire();
    }
}
