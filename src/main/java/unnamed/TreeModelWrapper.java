package unnamed;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * A check-list tree-table model over {@link ResourceRow}s: the row's item in the first column, whether it
 * is ticked (a Boolean) in the second. Cells are not edited in place: a mouse handler ticks rows.
 */
public class TreeModelWrapper extends AbstractTreeTableModel {
    public TreeModelWrapper(ResourceRow root) {
        super(root);
    }

    @Override
    public ResourceRow getRoot() {
        return (ResourceRow) super.getRoot();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? Messages.get("column.name") : Messages.get("column.selected");
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 1 ? Boolean.class : Object.class;
    }

    @Override
    public Object getValueAt(Object node, int column) {
        ResourceRow r = (ResourceRow) node;
        return column == 1 ? r.isSelected() : r.getItem();
    }

    @Override
    public boolean isCellEditable(Object node, int column) {
        return false;
    }

    @Override
    public Object getChild(Object parent, int index) {
        return ((ResourceRow) parent).getChildren().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((ResourceRow) parent).getChildren().size();
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return ((ResourceRow) parent).getChildren().indexOf(child);
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((ResourceRow) node).getChildren().isEmpty();
    }
}
