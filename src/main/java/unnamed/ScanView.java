package unnamed;

import java.util.DoubleSummaryStatistics;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/**
 * A layer of scan items shown in one tab of the scan review (the items of the editor that pass its
 * filter, with their tree view and table), together with how the point view draws it: curve mode,
 * traversal order, the node range drawn, its render state and the timings of its updates and draws.
 */
public class ScanView extends Layer {
    /** While set, views keep the nodes they show. */
    public static final AtomicBoolean freezeUpdate = new AtomicBoolean();
    private static volatile boolean showFrustum;
    private static volatile boolean colorizeNodes;

    private final AppContext3 controller;
    private final MainFrame2 frame;
    private final Predicate<Frame2> filter;
    private TreeView treeView = new TreeView();
    private final RenderState renderState = new RenderState();
    private final NodeHistogram histogram = new NodeHistogram();
    private final DoubleSummaryStatistics updateTimes = new DoubleSummaryStatistics();
    private final DoubleSummaryStatistics drawTimes = new DoubleSummaryStatistics();
    private ItemEditor editor;
    private ItemTable table;
    private CurveMode curveMode = CurveMode.BOUNDING_BOX_INTERSECTS_FRUSTUM;
    private TraversalOrder traversalOrder = TraversalOrder.DEFAULT;
    private boolean oldSort;
    private int rangeStart;
    private int rangeEnd = 15;
    private boolean valid;

    public ScanView(AppContext3 controller, MainFrame2 frame, Predicate<Frame2> filter) {
        super("scans");
        this.controller = controller;
        this.frame = frame;
        this.filter = filter;
    }

    public static boolean isShowFrustum() {
        return showFrustum;
    }

    public static void setShowFrustum(boolean show) {
        showFrustum = show;
    }

    public static boolean isColorizeNodes() {
        return colorizeNodes;
    }

    public static void setColorizeNodes(boolean colorize) {
        colorizeNodes = colorize;
    }

    /** Takes the items of {@code editor} that pass the filter (and rebuilds the tree view). */
    public void setEditor(ItemEditor editor) {
        this.editor = editor;
        getElements().clear();
        for (Anchor a : editor == null ? java.util.List.<Anchor>of() : editor.getItems()) {
            if (a instanceof Frame2 && (filter == null || filter.test((Frame2) a))) {
                add((Frame2) a);
            }
        }
        treeView = new TreeView();
        getElements().forEach(f -> treeView.addChild(new TreeView(new ContentTransferable(f))));
        invalidate();
    }

    public ItemEditor getEditor() {
        return editor;
    }

    public TreeView getTreeView() {
        return treeView;
    }

    public ItemTable getTable() {
        return table;
    }

    public void setTable(ItemTable table) {
        this.table = table;
    }

    public MainFrame2 getFrame() {
        return frame;
    }

    public AppContext3 getController() {
        return controller;
    }

    public CurveMode getCurveMode() {
        return curveMode;
    }

    public void setCurveMode(CurveMode mode, boolean refresh) {
        curveMode = mode;
        if (refresh) {
            invalidate();
        }
    }

    public boolean isOldSort() {
        return oldSort;
    }

    public void setOldSort(boolean oldSort) {
        this.oldSort = oldSort;
    }

    public TraversalOrder getTraversalOrder() {
        return traversalOrder;
    }

    public void setTraversalOrder(TraversalOrder order) {
        traversalOrder = order;
    }

    /** The point counts of the nodes drawn last. */
    public NodeHistogram getHistogram() {
        return histogram;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(int start) {
        rangeStart = start;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(int end) {
        rangeEnd = end;
    }

    /** Milliseconds per update of the view. */
    public DoubleSummaryStatistics getUpdateTimes() {
        return updateTimes;
    }

    /** Milliseconds per draw of the view. */
    public DoubleSummaryStatistics getDrawTimes() {
        return drawTimes;
    }

    /** Marks the view for an update; the table shows the new state. */
    public void invalidate() {
        valid = false;
    }

    /** Updates the view if needed and redraws its table, recording the timings. */
    public void repaint() {
        long t0 = System.nanoTime();
        if (!valid) {
            valid = true;
            updateTimes.accept((System.nanoTime() - t0) / 1e6);
        }
        if (table != null) {
            table.repaint();
        }
        drawTimes.accept((System.nanoTime() - t0) / 1e6);
    }
}
