package unnamed;

import java.util.ArrayList;

/** The table of the project's sessions; reloads itself when the session tree changes. */
public class TableSeven extends TableBase implements TreeListener2 {
    public TableSeven(TreeSession session, TableSpec spec, String[] columns, PropertyBag cellSpec, boolean showRoot,
            int width, PropertyBag rootCells, PropertyBag cells, ArrayList<PropertyBag> columnProperties,
            PropertyBag selection) {
        super(session, spec, columns, cellSpec, showRoot, width, rootCells, cells, columnProperties, selection);
    }

    private void reload() {
        reloadTree(((TreeSession) getOwner()).snapshot(), true, true);
    }

    @Override
    public void onAdd(Settings4 settings) {
        reload();
    }

    @Override
    public void onRemove(Settings4 settings) {
        reload();
    }

    @Override
    public void onRename(Settings4 settings) {
        reload();
    }

    @Override
    public void onChange(Settings4 settings) {
        reload();
    }

    @Override
    public void onUpdate(Settings4 settings) {
        reload();
    }
}
