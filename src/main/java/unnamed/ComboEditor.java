package unnamed;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor of a combo box of project locations: a catalogue entry is shown (and edited) as the
 * text of its path; typed text is handed back as it is.
 */
public class ComboEditor extends BasicComboBoxEditor {
    @Override
    public void setItem(Object item) {
        super.setItem(item instanceof CatalogEntry ? ((CatalogEntry) item).getPath() : item);
    }
}
