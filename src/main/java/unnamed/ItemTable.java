package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

/**
 * A table of items: either a plain table model, or the rows of a tree table model (every node of the
 * tree a row, depth first), narrowed by the filter of a filter panel.
 */
public class ItemTable extends JXTable implements CalendarEventListener {
    private final Object owner;
    private PropertyBag settings = new PropertyBag();
    private Object context;
    private FilterEvent filter;

    /** The rows of a tree model; rebuilt when the tree or the filter changes. */
    private final class TreeRows extends AbstractTableModel implements TreeModelListener {
        private final TableSpec spec;
        private final List<Object> rows = new ArrayList<>();

        TreeRows(TableSpec spec) {
            this.spec = spec;
            spec.addTreeModelListener(this);
            rebuild();
        }

        void rebuild() {
            rows.clear();
            Object root = spec.getRoot();
            if (root != null) {
                collect(root);
            }
            fireTableDataChanged();
        }

        private void collect(Object node) {
            if (node != spec.getRoot() && accepts(node)) {
                rows.add(node);
            }
            for (int i = 0; i < spec.getChildCount(node); i++) {
                collect(spec.getChild(node, i));
            }
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return spec.getColumnCount();
        }

        @Override
        public String getColumnName(int column) {
            return spec.getColumnName(column);
        }

        @Override
        public Object getValueAt(int row, int column) {
            return spec.getValueAt(rows.get(row), column);
        }

        public void treeNodesChanged(TreeModelEvent e) {
            rebuild();
        }

        public void treeNodesInserted(TreeModelEvent e) {
            rebuild();
        }

        public void treeNodesRemoved(TreeModelEvent e) {
            rebuild();
        }

        public void treeStructureChanged(TreeModelEvent e) {
            rebuild();
        }
    }

    /** A table of the plain {@code model}. */
    public ItemTable(Object owner, TableModel model) {
        super(model);
        this.owner = owner;
    }

    /** The rows of {@code spec}, with the given options (sorting, widths and titles of columns, colours). */
    public ItemTable(Object owner, TableSpec spec, PropertyBag options, boolean autoSort, int limit,
            PropertyBag titles, PropertyBag widths, List<?> sorts, PropertyBag extra) {
        this.owner = owner;
        setModel(new TreeRows(spec));
        setSortable(autoSort);
        if (options != null) {
            settings.putAll(options);
        }
        applyColumns(titles, widths);
    }

    private void applyColumns(PropertyBag titles, PropertyBag widths) {
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            String name = getModel().getColumnName(i);
            Object w = widths == null ? null : widths.get(name);
            if (w instanceof Number) {
                getColumnModel().getColumn(i).setPreferredWidth(((Number) w).intValue());
            }
            Object t = titles == null ? null : titles.get(name);
            if (t != null) {
                getColumnModel().getColumn(i).setHeaderValue(t.toString());
            }
        }
    }

    public Object getOwner() {
        return owner;
    }

    /** Takes the table settings (e.g. "rowHeight"). */
    public void applySettings(PropertyBag settings) {
        if (settings == null) {
            return;
        }
        this.settings.putAll(settings);
        Object h = settings.get("rowHeight");
        if (h instanceof Number && ((Number) h).intValue() > 0) {
            setRowHeight(((Number) h).intValue());
        }
    }

    public PropertyBag getSettings() {
        return settings;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    private boolean accepts(Object node) {
        if (filter == null) {
            return true;
        }
        Object content = node instanceof TreeNodeWrapper ? ((TreeNodeWrapper) node).getContent() : node;
        return !(content instanceof Navigable) || filter.accepts((Navigable) content);
    }

    @Override
    public void onFilterChanged(FilterEvent event) {
        filter = event;
        if (getModel() instanceof TreeRows) {
            ((TreeRows) getModel()).rebuild();
        }
    }

    @Override
    public void onFilterCleared(FilterEvent event) {
        onFilterChanged(null);
    }
}
