package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Tells a message handle that the text of its description changed. */
public class TextChangeListener implements DocumentListener {
    private final ActionEvent2 owner;

    public TextChangeListener(ActionEvent2 owner) {
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        owner.fireChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        owner.fireChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        owner.fireChanged();
    }
}
