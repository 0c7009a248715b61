package unnamed;

import java.awt.Component;

import javax.swing.JTextField;

/** The text field of a value field, which also hands itself out as the component to show in a cell. */
public class EditorWrapper extends JTextField {
    private static final long serialVersionUID = 1L;

    public EditorWrapper(int columns) {
        super(columns);
    }

    /** The component that edits the value: the field itself. */
    public Component getComponent() {
        return this;
    }
}
