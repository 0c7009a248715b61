package unnamed;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The table of the entries of an {@link EntryListFrame} or a {@link ReparentFrame}: single selection, fixed column order. */
class EntryTable extends JTable {
    private static final long serialVersionUID = 1L;
    final JFrame owner;

    EntryTable(JFrame owner, TableModel model) {
        super(model);
        this.owner = owner;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setFillsViewportHeight(true);
    }
}
