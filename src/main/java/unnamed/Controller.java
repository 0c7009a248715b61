package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The controller of the main frame: its application context, the frame, the item editor, the tree view,
 * the current item and the timer amount. When the model changes the frame is repainted.
 */
public class Controller extends ModelObserver {
    private final AppContext3 context;
    private final TreeView treeView = new TreeView();
    private MainFrame frame;
    private ItemEditor editor;
    private int amount;
    /** The item the frame's actions apply to. */
    public Category2 current;

    public Controller(AppContext3 context, MainFrame frame) {
        super(null);
        this.context = context;
        this.frame = frame;
    }

    public AppContext3 getContext() {
        return context;
    }

    public MainFrame getFrame() {
        return frame;
    }

    public void setFrame(MainFrame frame) {
        this.frame = frame;
    }

    public ItemEditor getEditor() {
        return editor;
    }

    public void setItemEditor(ItemEditor editor) {
        this.editor = editor;
    }

    private ItemTable itemTable;

    /** The table listing the items of the frame. */
    public ItemTable getItemTable() {
        return itemTable;
    }

    public void setItemTable(ItemTable itemTable) {
        this.itemTable = itemTable;
    }

    public TreeView getTreeView() {
        return treeView;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    private TimceUnit2 unit = TimceUnit2.MILLISECONDS;

    /** The unit of the timer amount (milliseconds at first). */
    public TimceUnit2 getUnit() {
        return unit;
    }

    public void setUnit(TimceUnit2 unit) {
        this.unit = unit;
    }

    /** The amount in its unit, as milliseconds. */
    public long getPeriodMillis() {
        return unit.toMillis(amount);
    }

    /** The anchors of the item editor (none without one). */
    public List<Anchor> getAnchors() {
        return editor == null ? new ArrayList<>() : editor.getItems();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (frame != null) {
            frame.repaint();
        }
    }
}
