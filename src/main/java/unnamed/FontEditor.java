package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

/** The editor of a font box: the font name typed; a known name selects that font. */
class FontEditor implements ComboBoxEditor {
    private final FontComboBox owner;
    private final JTextField field = new JTextField();

    FontEditor(FontComboBox owner) {
        this.owner = owner;
        field.addActionListener(e -> {
            if (FontLookup.find(field.getText().trim()) != null) {
                owner.selectFont(field.getText().trim());
            }
        });
    }

    @Override
    public Component getEditorComponent() {
        return field;
    }

    @Override
    public void setItem(Object item) {
        field.setText(item == null ? "" : item.toString());
        if (item instanceof FontItem && ((FontItem) item).font != null) {
            field.setFont(((FontItem) item).font);
        }
    }

    /** The selected font item, or the typed name when it is none. */
    @Override
    public Object getItem() {
        Object sel = owner.getSelectedItem();
        return sel != null && sel.toString().equals(field.getText()) ? sel : field.getText();
    }

    @Override
    public void selectAll() {
        field.selectAll();
    }

    @Override
    public void addActionListener(ActionListener l) {
        field.addActionListener(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        field.removeActionListener(l);
    }
}
