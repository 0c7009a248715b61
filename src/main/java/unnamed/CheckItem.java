package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** A check box for a yes/no property of a settings document; it follows the property's changes. */
public class CheckItem extends PropertyItem {
    public CheckItem(Messages label, Property key, Document4 document) {
        super(label, key, document, null);
    }

    @Override
    protected JComponent createEditor() {
        Document4 doc = (Document4) editor;
        Property p = (Property) key;
        JCheckBox box = new JCheckBox();
        box.setSelected(Boolean.TRUE.equals(value()));
        box.addActionListener(e -> doc.setValue(p, box.isSelected(), true));
        doc.addObserver(p, (o, v) -> box.setSelected(Boolean.TRUE.equals(doc.getValue(p))));
        return box;
    }
}
