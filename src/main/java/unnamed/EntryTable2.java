package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The table of the data entries of an {@link EntryWindow}: single selection, fixed column order. */
class EntryTable2 extends JTable {
    private static final long serialVersionUID = 1L;
    final EntryWindow owner;

    EntryTable2(EntryWindow owner, TableModel model) {
        super(model);
        this.owner = owner;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setFillsViewportHeight(true);
    }
}
