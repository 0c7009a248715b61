package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The table of an {@link ObjectListFrame}: sortable, one row selected at a time. */
public class ResultTable extends JTable {
    private static final long serialVersionUID = 1L;
    private final ObjectListFrame owner;

    public ResultTable(ObjectListFrame owner, TableModel model) {
        super(model);
        this.owner = owner;
        setAutoCreateRowSorter(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setFillsViewportHeight(true);
    }

    public ObjectListFrame getOwner() {
        return owner;
    }
}
