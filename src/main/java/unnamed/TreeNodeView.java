/*
 * Shows a TreeModel's tree view as a tree table and keeps it current through listener callbacks.
 * Most callbacks rebuild the table from owner.getTreeView() and then clear the selection.
 * nodeUpdated only repaints. Any callback does nothing while suppressEvents is set. Mouse presses
 * open a context menu for the Account behind the selected row, and selectNodeFor selects and
 * expands the row holding a given Account. The constructors, mousePressed and selectNodeFor all
 * read static values from TreeModel, so behaviour depends on state shared across instances.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TreeNodeView extends AbstractTreeTablePanel
    implements TreeListener3, CalendarEventListener, ActionListener
{
    /**
     * Supplies the tree that each reloading callback rebuilds from, and the context read in
     * mousePressed.
     */
    private TreeModel owner = null;
    /**
     * While true, every listener callback returns at once, so many model changes can be applied
     * without a reload per event.
     */
    private boolean suppressEvents = false;
    private static final String tag;
    private static final String[] names;

    // decodes the packed string table
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "l!\u001a1;CsO\bl!\u001a1;CsO";
        int packedLength = packed.length();
        char chunkLength = 8;
        int offset = -1;
        while (true)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                switch (pos % 7)
                {
                    case 0:
                        mask = 52;
                        break;
                    case 1:
                        mask = 91;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 94;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (8 ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength)
            {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        names = decoded;
        tag = names[0];
    }
    /**
     * Stays -1 until a constructor finds a column whose name equals the chosen table entry. The
     * loop never breaks, so with duplicate names the last matching column wins.
     */
    private int matchIndex = -1;


    public TreeNodeView(TreeModel _parent, final TableSpec _spec,
        final String[] colnames,
        final PropertyBag cellSpec,
        final boolean showRoot,
        final int rootDisplayMode,
        final PropertyBag rootCellSpec,
        final PropertyBag defaultCellSpec,
        final ArrayList<PropertyBag> nodeData,
        final PropertyBag restoreSelectionData)
    {
        super(_spec, cellSpec, showRoot, rootDisplayMode,
          rootCellSpec, defaultCellSpec, nodeData, restoreSelectionData);
        int counter = TreeModel.getFlag();
        String[] fields = _spec.getColumnNames();
        // with a non-zero counter the first column is visited before the bound check
        boolean skipBoundCheck = counter != 0;
        for (int c = 0; skipBoundCheck || c < fields.length; c++)
        {
            skipBoundCheck = false;
            // This constructor matches names[1], while the short constructor matches names[0]
            // (tag), so the two may pick different columns.
            if (fields[c].equals(names[1])) matchIndex = c;
        }
        owner = _parent;
        // The flag goes up by one only when a session is active, and the new value is written back
        // to the shared TreeModel flag. For example, a flag of 2 becomes 3, and the next view
        // built reads 3.
        if (Session.getActive() != null)
        {
            counter++;
            TreeModel.setFlag(counter);
        }
    }

    public TreeNodeView(TreeModel sp,
        final TableSpec _spec,
        final TreeCellRenderer renderer,
        int rootDisplayMode)
    {
        super(_spec, renderer, rootDisplayMode);
        int counter = TreeModel.getFlag();
        String[] fields = _spec.getColumnNames();
        // with a non-zero counter the first column is visited before the bound check
        boolean skipBoundCheck = counter != 0;
        for (int c = 0; skipBoundCheck || c < fields.length; c++)
        {
            skipBoundCheck = false;
            if (fields[c].equals(names[0])) matchIndex = c;
        }
        owner = sp;
    }



    @Override public void setSuppressEvents(boolean b)
    {
        suppressEvents = b;
    }
    @Override public boolean isSuppressEvents()
    {
        return this.suppressEvents;
    }

    @Override protected Runnable createIdleTask()
    {
        return new Runnable() {
            public void run()
            {
            }
        };
    }

    @Override protected void refreshContext()
    {
        if (AppContext2.getInstance() != null)
            AppContext2.getInstance().refresh();
    }

    @Override public void keyPressed(KeyEvent ke)
    {
    }
    @Override public void keyReleased(KeyEvent ke)
    {
    }
    @Override public void keyTyped(KeyEvent ke)
    {
    }


    public int getMatchIndex()
    {
        return matchIndex;
    }

    public void openEditor(MainWindow _parent, Account a)
    {
        // The editor is shown first and then packed, which sizes the window to its contents'
        // preferred size.
        ConstraintEditor constraintEdit = new ConstraintEditor(_parent, a);
        constraintEdit.setVisible(true);
        constraintEdit.pack();
    }
    public void openViewer(MainWindow _parent, Account a)
    {
        SimulationFrame sf = new SimulationFrame(_parent, a);
        sf.setVisible(true);
        sf.pack();
    }


    @Override public void actionPerformed(ActionEvent ae)
    {
    }

    /**
     * Keeps selectedPath and selectedNode in step with the lead selection. Both become null when
     * the selection is cleared.
     */
    @Override public void valueChanged(TreeSelectionEvent tse)
    {
        selectedPath = tse.getNewLeadSelectionPath();
        if (selectedPath == null)
        {
            selectedNode = null;
        }
        else
        {
            selectedNode = (TreeNodeWrapper) selectedPath.getLastPathComponent();
        }
    }

    @Override public void mousePressed(MouseEvent me)
    {
        // Cast without a check; a context of any other type throws ClassCastException before any
        // handling.
        AppContext4 parent = (AppContext4) owner.getContext();
        super.mousePressed(me);

        Geometry2.PixelPoint pp = new Geometry2.PixelPoint(me.getX(), me.getY());
        int counter = TreeModel.getFlag();

        // Row and column come from the current selection after the base handler has run, not from
        // the click point.
        int row = getSelectedRow();
        int col = getSelectedColumn();
        TreePath tp = getPathForRow(row);
        // When the selected row maps to no path, for example when nothing is selected, nothing
        // further happens.
        if (tp == null) return;

        TreeNodeWrapper med = (TreeNodeWrapper) tp.getLastPathComponent();
        ContentTransferable ct = med.getTransferable();
        Account item = null;
        // Only TreeNode2 content yields an item. Its category is selected in the app context
        // whenever it is a SceneNode2, whatever button was pressed.
        if (ct.getContent() instanceof TreeNode2)
        {
            item = ((TreeNode2) ct.getContent()).getItem();
            Category2 pc = item.getCategory();
            if (pc instanceof SceneNode2)
                AppContext2.getInstance().select((SceneNode2) pc);
        }
        // The left button goes on only when the shared flag is non-zero, and first passes a
        // one-element array holding null to Session.update. The right button goes straight to the
        // menu, and any other button stops here.
        switch (me.getButton())
        {
            case MouseEvent.BUTTON1:
                if (counter == 0) return;
                Session.update(new String[1]);
                break;
            case MouseEvent.BUTTON3:
                break;
            default:
                return;
        }
        // The menu is placed at the click's pixel position.
        if (item != null)
        {
            final Placement pmt = new Placement(me.getComponent(),
                item, (int) pp.x, (int) pp.y);
            new ContextMenu(pmt).createPopupMenu();
        }
    }

    public void selectNodeFor(Account item)
    {
        // The shared offset decides the search mode: 0 keeps scanning after a match, and any other
        // value stops at the first match.
        int mode = TreeModel.getOffset();
        TreePath tp;
        TreeNodeWrapper tnw;
        // with mode 0 the first row is visited before the bound check and the search goes on after a match
        boolean skipBoundCheck = mode == 0;
        // The item is compared by identity (==), not equals, so only the very same Account
        // instance matches.
        for (int r = 0; skipBoundCheck || r < getRowCount(); r++)
        {
            skipBoundCheck = false;
            tp = getPathForRow(r);
            tnw = (TreeNodeWrapper) tp.getLastPathComponent();
            ContentTransferable ct = tnw.getTransferable();
            if (ct.getContent() instanceof TreeNode2
                && ((TreeNode2) ct.getContent()).getItem() == item)
            {
                // Selects rows 0 through r, not only the matching row; a match at row 4 selects
                // rows 0 to 4.
                setRowSelectionInterval(0, r);
                expandPath(tp);
                // In mode 0 each later match widens the interval again, so the last matching row
                // decides the selection.
                if (mode != 0) return;
            }
        }
    }

    /**
     * Only repaints; the tree is not reloaded and the selection is kept.
     */
    @Override public void nodeUpdated(Metadata meta)
    {
        if (isSuppressEvents()) return;
        repaint();
    }
    @Override public void itemAdded(Metadata meta)
    {
        if (isSuppressEvents()) return;
        // Rebuilds from the owner's current tree, then clears the selection so no path from the
        // previous tree stays selected.
        super.reloadTree(this.owner.getTreeView(), true, true);
        TreeSelectionModel tsm = this.getTreeSelectionModel();
        tsm.removeSelectionPaths(tsm.getSelectionPaths());
    }
    @Override public void nodesLoaded(Metadata meta)
    {
        if (isSuppressEvents()) return;
        super.reloadTree(owner.getTreeView(), true, true);
        TreeSelectionModel tsm = this.getTreeSelectionModel();
        tsm.removeSelectionPaths(tsm.getSelectionPaths());
    }
    @Override public void valueChanged(Metadata meta)
    {
        if (isSuppressEvents()) return;
        super.reloadTree(owner.getTreeView(), true, true);
        TreeSelectionModel tsm = this.getTreeSelectionModel();
        tsm.removeSelectionPaths(tsm.getSelectionPaths());
    }
    @Override public void itemRemoved(Metadata meta)
    {
        if (isSuppressEvents()) return;
        super.reloadTree(owner.getTreeView(), true, true);
        TreeSelectionModel tsm = this.getTreeSelectionModel();
        tsm.removeSelectionPaths(tsm.getSelectionPaths());
    }

}
