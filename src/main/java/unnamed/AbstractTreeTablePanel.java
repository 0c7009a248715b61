package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Base of the program's tree tables (SwingX): shows a {@link TableSpec} whose
 * rows are {@link TreeNodeWrapper}s built from a {@link TreeView} snapshot,
 * tracks the selected row, and reloads from a new snapshot keeping the
 * expanded rows and the selection. Subclasses supply the hooks they need
 * (refresh after a selection, a task run after a reload, a busy flag).
 */
public abstract class AbstractTreeTablePanel extends JXTreeTable
        implements TreeSelectionListener, KeyListener, MouseListener, CalendarEventListener {

    /** Path of the selected row, or null. */
    protected TreePath selectedPath;
    /** Lead path of the last selection change, or null. */
    protected TreePath leadPath;
    /** Node of the selected row, or null. */
    protected TreeNodeWrapper selectedNode;
    /** Owner of a table built from an action item (see the four-argument constructor). */
    protected ActionItem actionItem;

    private final TableSpec spec;
    private PropertyBag cellSpec;
    private PropertyBag rootCellSpec;
    private PropertyBag defaultCellSpec;
    private List<PropertyBag> columnProperties = new ArrayList<>();
    private PropertyBag selectionData;
    private FilterEvent filter;
    private boolean suppressed;

    /**
     * @param spec             model shown
     * @param cellSpec         cell settings
     * @param showRoot         whether the root row shows
     * @param columnWidth      preferred width of each column, ignored when not positive
     * @param rootCellSpec     settings of the root row's cells
     * @param defaultCellSpec  settings of the other rows' cells
     * @param columnProperties settings of each column
     * @param selectionData    selection to restore
     */
    protected AbstractTreeTablePanel(TableSpec spec, PropertyBag cellSpec, boolean showRoot, int columnWidth,
            PropertyBag rootCellSpec, PropertyBag defaultCellSpec, List<PropertyBag> columnProperties,
            PropertyBag selectionData) {
        this(spec);
        this.cellSpec = cellSpec;
        this.rootCellSpec = rootCellSpec;
        this.defaultCellSpec = defaultCellSpec;
        if (columnProperties != null) {
            this.columnProperties = columnProperties;
        }
        this.selectionData = selectionData;
        setRootVisible(showRoot);
        if (columnWidth > 0) {
            for (Enumeration<TableColumn> e = getColumnModel().getColumns(); e.hasMoreElements();) {
                e.nextElement().setPreferredWidth(columnWidth);
            }
        }
    }

    /** A table drawing its tree column with {@code renderer}; the root row shows unless {@code rootMode} is 0. */
    protected AbstractTreeTablePanel(TableSpec spec, TreeCellRenderer renderer, int rootMode) {
        this(spec);
        if (renderer != null) {
            setTreeCellRenderer(renderer);
        }
        setRootVisible(rootMode != 0);
    }

    /** A one-column table for the tree of an action item, the column named by {@code nodeTemplate}. */
    protected AbstractTreeTablePanel(ActionItem owner, PropertyBag cellSpec, PropertyBag defaultCellSpec,
            String nodeTemplate) {
        this(new TableSpec(new TreeView(), new String[] {nodeTemplate != null ? nodeTemplate : ""}));
        this.actionItem = owner;
        this.cellSpec = cellSpec;
        this.defaultCellSpec = defaultCellSpec;
        setRootVisible(false);
    }

    private AbstractTreeTablePanel(TableSpec spec) {
        super(spec);
        this.spec = spec;
        getTreeSelectionModel().addTreeSelectionListener(this);
        addKeyListener(this);
        addMouseListener(this);
        setColumnControlVisible(isCustomizable());
    }

    /** The model shown. */
    public TableSpec getTableSpec() {
        return spec;
    }

    /** Same as {@link #getTableSpec()}. */
    public TableSpec getTree() {
        return spec;
    }

    public PropertyBag getCellSpec() {
        return cellSpec;
    }

    public PropertyBag getRootCellSpec() {
        return rootCellSpec;
    }

    public PropertyBag getDefaultCellSpec() {
        return defaultCellSpec;
    }

    public List<PropertyBag> getColumnProperties() {
        return columnProperties;
    }

    public PropertyBag getSelectionData() {
        return selectionData;
    }

    public TreeNodeWrapper getSelectedNode() {
        return selectedNode;
    }

    /**
     * Shows a new snapshot.
     *
     * @param view          the new rows
     * @param keepExpanded  re-expands the rows that were expanded
     * @param keepSelection re-selects the selected row
     */
    public void reloadTree(TreeView view, boolean keepExpanded, boolean keepSelection) {
        List<Object> expanded = new ArrayList<>();
        if (keepExpanded) {
            for (int r = 0; r < getRowCount(); r++) {
                TreePath p = getPathForRow(r);
                if (p != null && isExpanded(p)) {
                    expanded.add(contentOf(p));
                }
            }
        }
        Object selected = keepSelection && selectedPath != null ? contentOf(selectedPath) : null;
        if (view != null) {
            view.finish();
        }
        spec.setRoot(new TreeNodeWrapper(view != null ? view : new TreeView(), spec.getColumnNames()));
        for (int r = 0; r < getRowCount(); r++) {
            TreePath p = getPathForRow(r);
            Object c = contentOf(p);
            if (c != null && expanded.contains(c)) {
                expandPath(p);
            }
        }
        if (selected != null) {
            for (int r = 0; r < getRowCount(); r++) {
                if (selected.equals(contentOf(getPathForRow(r)))) {
                    setRowSelectionInterval(r, r);
                    break;
                }
            }
        }
        Runnable task = createEmptyTask();
        if (task != null) {
            SwingUtilities.invokeLater(task);
        }
    }

    /** Shows the rows of {@code root}; expands them all with {@code expandAll}. */
    public void setRoot(TreeTableNode root, boolean expandAll, boolean keepExpanded) {
        reloadTree(root instanceof TreeView ? (TreeView) root : null, keepExpanded, false);
        if (expandAll) {
            expandAll();
        }
    }

    /** Same as {@link #reloadTree(TreeView, boolean, boolean)}. */
    public void refreshRows(TreeView view, boolean keepExpanded, boolean keepSelection) {
        reloadTree(view, keepExpanded, keepSelection);
    }

    /** Reloads, then runs {@code after} on the event thread. */
    public void reloadTreeAndRun(TreeView view, boolean keepExpanded, boolean keepSelection, Runnable after) {
        reloadTree(view, keepExpanded, keepSelection);
        if (after != null) {
            SwingUtilities.invokeLater(after);
        }
    }

    private static Object contentOf(TreePath p) {
        Object n = p != null ? p.getLastPathComponent() : null;
        ContentTransferable t = n instanceof TreeNodeWrapper ? ((TreeNodeWrapper) n).getTransferable() : null;
        return t != null ? t.getContent() : null;
    }

    // Busy flag: subclasses name it as suits them.

    public void setSuppressEvents(boolean b) {
        suppressed = b;
    }

    public boolean isSuppressEvents() {
        return suppressed;
    }

    public void setDisposed(boolean b) {
        setSuppressEvents(b);
    }

    public boolean isDisposed() {
        return isSuppressEvents();
    }

    public void setLocked(boolean b) {
        setSuppressEvents(b);
    }

    public boolean isLocked() {
        return isSuppressEvents();
    }

    public void setEditing(boolean b) {
        setSuppressEvents(b);
    }

    /** The index of the column named "progress" (any case), or -1. */
    public int getProgressColumn() {
        for (int i = 0; i < getColumnCount(); i++) {
            if ("progress".equalsIgnoreCase(getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Applies display options: "rowHeight" (pixels) and "showGrid" (boolean), where given. */
    public void applyDisplayOptions(PropertyBag options) {
        if (options == null) {
            return;
        }
        Object h = options.get("rowHeight");
        if (h instanceof Number && ((Number) h).intValue() > 0) {
            setRowHeight(((Number) h).intValue());
        }
        Object g = options.get("showGrid");
        if (g instanceof Boolean) {
            setShowGrid((Boolean) g);
        }
    }

    /** Whether the user may choose the columns shown. */
    public boolean isCustomizable() {
        return true;
    }

    // Task run after a reload: a subclass overrides one of these names.

    protected Runnable createIdleTask() {
        return null;
    }

    protected Runnable createTask() {
        return createIdleTask();
    }

    protected Runnable getUpdateTask() {
        return createTask();
    }

    protected Runnable createEmptyTask() {
        return getUpdateTask();
    }

    // Refresh after the selection changed: a subclass overrides one of these names.

    protected void refreshContext() {
    }

    protected void afterSelection() {
        refreshContext();
    }

    protected void refreshAppContext() {
        afterSelection();
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        leadPath = e.getNewLeadSelectionPath();
        selectedPath = leadPath;
        Object n = selectedPath != null ? selectedPath.getLastPathComponent() : null;
        selectedNode = n instanceof TreeNodeWrapper ? (TreeNodeWrapper) n : null;
        refreshAppContext();
    }

    /** The filter set last, or null. */
    public FilterEvent getFilter() {
        return filter;
    }

    @Override
    public void onFilterChanged(FilterEvent event) {
        filter = event;
        repaint();
    }

    @Override
    public void onFilterCleared(FilterEvent event) {
        filter = null;
        repaint();
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
