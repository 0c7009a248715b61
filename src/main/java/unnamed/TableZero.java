package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Application-specific table-based panel that renders a hierarchical node model.
 */
public class TableZero extends AbstractTreeTablePanel implements SceneEventListener, CalendarEventListener, ActionListener {

    private static final String[] lookupKeys;

    // Dispatcher whose view the rows are rebuilt from

    private EventDispatcher2 source = null;
    // When set, scene events are ignored

    private boolean disposed = false;

    @Override
    public void setDisposed(boolean d) {
        this.disposed = d;
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    private static final String keyName;

    static {
        String[] decoded = new String[4];
        int count = 0;
        int[] masks = {60, 25, 109, 46, 43, 122, 90};
        // two packed tables; each entry is a length char followed by that many encoded chars
        String packed = "|{\u0018F\\\u0012/T}\u001f\u000fE\u001d{Ip\t\u000fK\u00158Uw\u001e\bmj\u0003HX\u001e(N";
        int packedLength = packed.length();
        int chunkLength = 24;
        int offset = -1;
        int key = 1;
        boolean secondTable = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] ^= key ^ masks[index % 7];
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondTable) {
                break;
            }
            packed = "' I\u0002\u0012Tb\u0004\u00062$C\u000b\u0014B";
            packedLength = packed.length();
            chunkLength = 8;
            offset = -1;
            key = 75;
            secondTable = true;
        }
        lookupKeys = decoded;
        keyName = lookupKeys[1];
    }

    private int keyIndex = -1;

    public int getKeyIndex() {
        return this.keyIndex;
    }

    /**
     * Constructs a new table panel.
     *
     * @param src     dispatcher whose view fills the rows
     * @param model   column specification searched for the key column
     * @param colors  not used
     * @param fonts   passed to the superclass
     * @param name    passed to the superclass
     * @param limit   passed to the superclass
     * @param context passed to the superclass
     * @param top     passed to the superclass
     * @param rows    passed to the superclass
     * @param base    passed to the superclass
     */
    public TableZero(EventDispatcher2 src, TableSpec model, String[] colors,
                          PropertyBag fonts, boolean name, int limit,
                          PropertyBag context, PropertyBag top,
                          ArrayList<PropertyBag> rows, PropertyBag base) {
        super(model, fonts, name, limit, context, top, rows, base);

        // the first entry is examined before the bound check unless the flag is set
        boolean skipBoundCheck = !Item2.isEnabled();
        // remember the index of the key column
        String[] columnNames = model.getColumnNames();
        for (int i = 0; skipBoundCheck || i < columnNames.length; i++) {
            skipBoundCheck = false;
            if (columnNames[i].equals(lookupKeys[2])) {
                keyIndex = i;
            }
        }
        this.source = src;
    }

    /**
     * Constructor creating a table panel with a renderer directly.
     *
     * @param src      dispatcher whose view fills the rows
     * @param model    column specification searched for the key column
     * @param renderer renderer used for tree cells
     * @param limit    passed to the superclass
     */
    public TableZero(EventDispatcher2 src, TableSpec model, TreeCellRenderer renderer, int limit) {
        super(model, renderer, limit);

        // the first entry is examined before the bound check unless the flag is set
        boolean skipBoundCheck = !Item2.isEnabled();
        // remember the index of the key column
        String[] columnNames = model.getColumnNames();
        for (int i = 0; skipBoundCheck || i < columnNames.length; i++) {
            skipBoundCheck = false;
            if (columnNames[i].equals(lookupKeys[1])) {
                keyIndex = i;
            }
        }
        this.source = src;
    }

    /**
     * Handles tree selection changes by updating the row selection tracking fields.
     *
     * @param tse tree selection event
     */
    @Override
    public void valueChanged(TreeSelectionEvent tse) {
        this.selectedPath = tse.getNewLeadSelectionPath();
        if (this.selectedPath == null) {
            // clear the row

            this.selectedNode = null;
            return;
        }

        this.selectedNode = (TreeNodeWrapper) this.selectedPath.getLastPathComponent();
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
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    protected void afterSelection() {
        if (AppContext2.getInstance() != null) {
            AppContext2.getInstance().refresh();
        }
    }

    /**
     * Rebuilds the rows unless events are ignored.
     *
     * @param lbls event data
     */
    @Override
    public void onChanged(Labels lbls) {
        if (isDisposed())
            return;

        refreshRows(this.source.getView(), true, true);
        // drop the old selection after rebuilding the rows

        TreeSelectionModel sm = getTreeSelectionModel();
        sm.removeSelectionPaths(sm.getSelectionPaths());
    }

    /**
     * Repaints the table unless events are ignored.
     *
     * @param lbls event data
     */
    @Override
    public void onRepaint(Labels lbls) {
        if (isDisposed())
            return;

        this.repaint();
    }

    /**
     * Rebuilds the rows unless events are ignored.
     *
     * @param lbls event data
     */
    @Override
    public void onOpened(Labels lbls) {
        if (isDisposed())
            return;

        refreshRows(this.source.getView(), true, true);
        // drop the old selection after rebuilding the rows

        TreeSelectionModel sm = getTreeSelectionModel();
        sm.removeSelectionPaths(sm.getSelectionPaths());
    }

    /**
     * Rebuilds the rows unless events are ignored.
     *
     * @param lbls event data
     */
    @Override
    public void onSceneLoaded(Labels lbls) {
        if (isDisposed())
            return;

        refreshRows(this.source.getView(), true, true);
        // drop the old selection after rebuilding the rows

        TreeSelectionModel sm = getTreeSelectionModel();
        sm.removeSelectionPaths(sm.getSelectionPaths());
    }

    /**
     * Rebuilds the rows and clears the selection unless events are ignored.
     *
     * @param lbls event data
     */
    @Override
    public void onClosing(Labels lbls) {
        if (isDisposed())
            return;

        refreshRows(this.source.getView(), true, true);
        // drop the old selection after rebuilding the rows

        TreeSelectionModel sm = getTreeSelectionModel();
        sm.removeSelectionPaths(sm.getSelectionPaths());
    }

    /**
     * Selects the row of the link that the controller finds for the anchor.
     *
     * @param w      main window reference
     * @param anchor anchor whose row should be selected
     */
    public void selectNode(MainWindow w, Anchor anchor) {
        if (anchor == null || w == null) {
            return;
        }

        Item2 lnk = w.getController().findLink(anchor);
        selectRowFor(w, lnk);
    }

    /**
     * Selects the row associated with the provided link and switches to its tab.
     *
     * @param w   main window reference
     * @param lnk link whose row should be selected
     */
    public void selectRowFor(MainWindow w, Item2 lnk) {
        boolean highFreq = Item2.isReady();

        if (lnk == null || w == null) {
            return;
        }
        w.getController();

        boolean found = false;
        // the first row is examined before the bound check when the flag is set
        boolean skipBoundCheck = highFreq;
        for (int j = 0; !found && (skipBoundCheck || j < getRowCount()); j++) {
            skipBoundCheck = false;
            TreePath tp = getPathForRow(j);
            RootNode nd = null;
            ContentTransferable ptr = ((TreeNodeWrapper) tp.getLastPathComponent()).getContent();

            if (ptr.getContent() instanceof RootNode) {
                nd = ((RootNode) ptr.getContent());

                if (nd.getLink() == lnk) {
                    setRowSelectionInterval(j, j);
                    // ensure that we have expanded the tree

                    expandPath(tp);

                    if (!highFreq) {
                        // stop at the first matching row

                        found = true;
                    }
                }
            }
        }

        // ensure tab is visible

        HashMap<String, Integer> hm = w.getTabIndexes();
        w.getTabs().setSelectedIndex(hm.get(lookupKeys[3]));
    }

    /**
     * Opens a dialog listing the expandable sections of the project and their expandable activities.
     *
     * @param act    project whose sections are listed
     * @param anchor anchor each listed node is resolved for
     */
    public void showTableDialog(Project4 act, Anchor anchor) {
        boolean highFreq = Item2.isReady();

        TreeModelWrapper model = new TreeModelWrapper(new ResourceRow(new CalendarEvent(), false, false));

        ResourceRow root = model.getRoot();

        // the first entry is examined before the bound check when the flag is set
        boolean skipBoundCheck = highFreq;
        if (highFreq) {
            ArgumentHandler.handle(new String[3]);
        }

        for (int i = 0; skipBoundCheck || (i < act
                .getSections()
                .size()); i++) {
            skipBoundCheck = false;
            ScheduleNode sect = (ScheduleNode) act.getSections()
                    .get(i);
            if (sect.isExpandable()) {
                // add a node for every expandable section

                ResourceRow startNode = new ResourceRow(sect, sect.nodeFor(anchor), false);

                boolean skipInnerCheck = highFreq;
                for (int j = 0; skipInnerCheck || (j < sect
                        .getActivities()
                        .size()); j++) {
                    skipInnerCheck = false;
                    Activity node = (Activity) sect.getActivities()
                            .get(j);
                    if (node.isExpandable()) {
                        // add a node as a child of the section

                        ResourceRow accessChild = new ResourceRow(node, node.nodeFor(anchor), true);
                        startNode.getChildren()
                                .add(accessChild);
                    }

                }

                root.getChildren()
                        .add(startNode);
            }

        }

        String head = lookupKeys[0];
        JFrame frame = AppContext3.getInstance() != null ? AppContext3.getInstance()
                .getFrame() : null;

        AssignDialog dlg = new AssignDialog(frame, model, head);
        final JXTreeTable tab = dlg.getTable();

        tab.addMouseListener(new TableMouseAdapter(this, tab, act, anchor));
        dlg.setAlwaysOnTop(true);
        dlg.setVisible(true);
    }

    /**
     * Highlights the anchor of the selected row and shows its popup menu on a right click.
     *
     * @param m mouse event
     */
    @Override
    public void mousePressed(MouseEvent m) {
        boolean highFreq = Item2.isReady();

        super.mousePressed(m);
        Geometry2.PixelPoint pt = new Geometry2.PixelPoint(m.getX(), m.getY());

        int row = getSelectedRow();
        getSelectedColumn();

        RootNode nd = null;
        Anchor anchor;

        TreePath tp = getPathForRow(row);
        if (tp == null) {
            return;
        }
        ContentTransferable ptr = ((TreeNodeWrapper) tp.getLastPathComponent()).getContent();

        if (ptr.getContent() instanceof RootNode && ((RootNode) ptr.getContent()).getLink() != null) {
            nd = ((RootNode) ptr.getContent());

            if (nd.getLink()
                    .getTarget() instanceof Anchor) {
                anchor = (Anchor) nd.getLink()
                        .getTarget();
                AppContext2 ctx = AppContext2.getInstance();

                ctx.highlight(anchor);
            }
        }

        switch (m.getButton()) {
            case MouseEvent.BUTTON1:
                // the left button opens the menu only when the flag is set
                if (!highFreq)
                    return;
                break;
            case MouseEvent.BUTTON3:
                break;
            default:
                return;
        }

        if (nd != null) {
            Placement placement = new Placement(m.getComponent(), nd.getLink()
                    .getTarget(), (int) pt.x, (int) pt.y);

            ContextMenu popupMenu = new ContextMenu(placement);
            popupMenu.createPopupMenu();
        }
    }

    /**
     * Returns a task that does nothing.
     */
    @Override
    protected Runnable createTask() {
        return () -> {
        };
    }

}
