package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A form row: a label and a text field holding a value. */
public class ValueRow extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JTextField field = new JTextField(10);

    public ValueRow(String label) {
        super(new BorderLayout(4, 0));
        add(new JLabel(label), BorderLayout.WEST);
        add(field, BorderLayout.CENTER);
    }

    public String getValue() {
        return field.getText();
    }

    public void setValue(String value) {
        field.setText(value);
    }
}
