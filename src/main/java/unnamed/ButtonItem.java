package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

/** A property edited by a button: a toggle or check box switches the editor's boolean value of the key. */
public class ButtonItem extends PropertyItem {
    private final ButtonFactory control;

    public ButtonItem(Messages label, PropertyKey key, Editor editor, ButtonFactory control, ToolRuntime layout) {
        super(label, key, editor, layout);
        this.control = control;
    }

    @Override
    protected JComponent createEditor() {
        AbstractButton b = control.createComponent();
        if (b instanceof JToggleButton || b instanceof JCheckBox) {
            Object v = value();
            b.setSelected(Boolean.TRUE.equals(v));
            b.addActionListener(e -> editor.setValue(key, b.isSelected(), false));
        }
        return b;
    }
}
