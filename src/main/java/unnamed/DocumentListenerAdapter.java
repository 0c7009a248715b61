package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Tells a change listener of every change to a text component's document (the event's source is the
 * component); with {@code later} the listener is called after the current event on the event thread.
 */
public class DocumentListenerAdapter implements DocumentListener {
    private final ChangeListener listener;
    private final JTextComponent component;
    private final boolean later;

    public DocumentListenerAdapter(ChangeListener listener, JTextComponent component, boolean later) {
        this.listener = listener;
        this.component = component;
        this.later = later;
    }

    private void fire() {
        ChangeEvent e = new ChangeEvent(component);
        if (later) {
            SwingUtilities.invokeLater(() -> listener.stateChanged(e));
        } else {
            listener.stateChanged(e);
        }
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
