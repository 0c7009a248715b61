package unnamed;

import java.util.ArrayList;

/** The table of the project's models. */
public class TableOne extends TableBase {
    public TableOne(ModelHolderTwo holder, TableSpec spec, String[] columns, PropertyBag cellSpec, boolean showRoot,
            int width, PropertyBag rootCells, PropertyBag cells, ArrayList<PropertyBag> columnProperties,
            PropertyBag selection) {
        super(holder, spec, columns, cellSpec, showRoot, width, rootCells, cells, columnProperties, selection);
    }

    /** Shows the models again (after they changed). */
    public void reload() {
        reloadTree(((ModelHolderTwo) getOwner()).getView(), true, true);
    }
}
