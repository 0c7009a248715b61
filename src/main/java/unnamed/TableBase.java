package unnamed;

import java.util.ArrayList;

/** A tree table of one part of the project (its entries, models, sessions, ...), made from the column settings. */
public class TableBase extends AbstractTreeTablePanel {
    private final Object owner;

    /**
     * @param owner     the model the table shows
     * @param spec      the tree and its columns
     * @param columns   the column names
     * @param cellSpec  the cell settings
     * @param showRoot  whether the root row shows
     * @param width     the preferred column width (ignored when not positive)
     * @param rootCells settings of the root row's cells
     * @param cells     settings of the other rows' cells
     * @param columnProperties settings of each column
     * @param selection the selection to restore
     */
    public TableBase(Object owner, TableSpec spec, String[] columns, PropertyBag cellSpec, boolean showRoot, int width,
            PropertyBag rootCells, PropertyBag cells, ArrayList<PropertyBag> columnProperties, PropertyBag selection) {
        super(spec, cellSpec, showRoot, width, rootCells, cells, columnProperties, selection);
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
