package unnamed;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A property edited as text: the field shows the editor's value of the key and hands the typed
 * text back on enter; an optional button beside it switches a second property.
 */
public class FieldItem extends PropertyItem {
    private final PropertyKey buttonKey;
    private final LocaleStrings field;
    private final ButtonFactory button;

    public FieldItem(Messages label, NameType key, PathType buttonKey, Editor editor, ToolRuntime layout,
            LocaleStrings field, ButtonFactory button) {
        super(label, key, editor, layout);
        this.buttonKey = buttonKey;
        this.field = field;
        this.button = button;
    }

    public FieldItem(Messages label, NameType key, Editor editor, LocaleStrings field, ToolRuntime layout) {
        this(label, key, null, editor, layout, field, null);
    }

    @Override
    protected JComponent createEditor() {
        JComponent c = field.build();
        if (c instanceof JTextComponent) {
            JTextComponent t = (JTextComponent) c;
            Object v = value();
            t.setText(v == null ? "" : String.valueOf(v));
            if (c instanceof javax.swing.JTextField) {
                ((javax.swing.JTextField) c).addActionListener(e -> editor.setValue(key, t.getText(), false));
            }
        }
        if (button == null) {
            return c;
        }
        JPanel p = new JPanel(new BorderLayout(2, 0));
        p.add(c, BorderLayout.CENTER);
        AbstractButton b = button.createComponent();
        if (buttonKey != null) {
            b.setSelected(Boolean.TRUE.equals(editor.getValue(buttonKey)));
            b.addActionListener(e -> editor.setValue(buttonKey, b.isSelected(), false));
        }
        p.add(b, BorderLayout.EAST);
        return p;
    }
}
