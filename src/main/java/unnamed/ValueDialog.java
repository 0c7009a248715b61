package unnamed;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** A modal dialog offering a choice of options; closing it without a choice gives -1. */
public class ValueDialog extends JDialog {
    final JOptionPane optionPane;
    private final Object[] options;

    public ValueDialog(Window owner, String title, Object message, Object[] options) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        this.options = options;
        optionPane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options);
        setContentPane(optionPane);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new ResetValueWindowListener(this));
        optionPane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> setVisible(false));
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog and waits: the index of the chosen option, or -1 when none was chosen. */
    public int choose() {
        optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);
        setVisible(true);
        Object v = optionPane.getValue();
        if (v instanceof Integer) {
            return (Integer) v;
        }
        for (int i = 0; options != null && i < options.length; i++) {
            if (options[i].equals(v)) {
                return i;
            }
        }
        return -1;
    }
}
