package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/** Choosing the account a row depends on offers that account's pages as sections. */
class PrimaryComboListener implements ActionListener {
    final PropertyEditorPanel owner;

    PrimaryComboListener(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.sectionCombo == null) {
            return;
        }
        Account item = owner.itemsByName.get((String) owner.primaryCombo.getSelectedItem());
        Anchor anchor = item != null && item.getCategory() != null ? FormUtil.toAnchor(item.getCategory()) : null;
        List<Page2> pages = anchor != null ? anchor.getPages() : null;
        DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
        owner.sectionsByName.clear();
        if (pages != null) {
            for (Page2 p : pages) {
                model.addElement(p.getName());
                owner.sectionsByName.put(p.getName(), p);
            }
        }
        owner.sectionCombo.setModel(model);
    }
}
