package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A grey hint shown inside an empty text component while it has no focus; text equal to
 * {@code emptyText} counts as empty.
 */
public class PlaceholderHint extends JLabel {
    private static final long serialVersionUID = 1L;
    private final JTextComponent field;
    private final String emptyText;

    public PlaceholderHint(JTextComponent field, String hint, String emptyText) {
        super(hint);
        this.field = field;
        this.emptyText = emptyText == null ? "" : emptyText;
        setForeground(Color.GRAY);
        setFont(field.getFont().deriveFont(java.awt.Font.ITALIC));
        setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 3, 0, 0));
        field.setLayout(new BorderLayout());
        field.add(this, BorderLayout.WEST);
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                update();
            }

            @Override
            public void focusLost(FocusEvent e) {
                update();
            }
        });
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                update();
            }

            public void removeUpdate(DocumentEvent e) {
                update();
            }

            public void changedUpdate(DocumentEvent e) {
                update();
            }
        });
        update();
    }

    private void update() {
        String t = field.getText();
        setVisible(!field.hasFocus() && (t.isEmpty() || t.equals(emptyText)));
    }
}
