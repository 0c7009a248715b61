package unnamed;

import geometry.AffineMatrix;
import geometry.Basis;
import geometry.Dimension2;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.PointValue;
import geometry.Vector3d;

import annotations.Experimental;
import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Point;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.swing.ImageIcon;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Transform3D;

public abstract class SceneNode2 extends Scope implements EventSource, SceneElement, Category2 {
    protected SelectionState selection = new SelectionState();
    private boolean dirty = false;
    protected Date modifiedDate;
    protected Date timestamp;
    @NotNull
    protected List<Page2> handles = new ArrayList<>();
    private static Session[] sharedFrames;
    private static final String[] STRINGS;

    static {
        // Unpacks the string table: two packed tables, each part xor-masked with its own key
        String[] strings = new String[41];
        int count = 0;
        String packed = "YLKC)\u00119@[J\u0016zLZH}\u0019'I\u0003VL.By[\u0003\\B(\fsG\u001bzL\u001eB/\u000bp]M\u001eK2\u00107@K[\r/\rb@F\u001eB;B\u0002\u0014\u000b\u0014aMUC2\u0015y\u0014SLB-\u0007e@Z\u001eB;B\u000fyLKC)\u00117UPMD:\frP\u0019\\FR]r\fxPF\u0013]/\rgQQJD8\u00119\\WSA\u0006YBJ_4\u001a\u0005DQ[^.\tAMSL)\u0001\u007fQG\u000bPLKO1\u0007TXJ]F\u001awLS](\u0016~ZD\u001eY5\u00077YLKC)\u00117[E\u001eV \u0005WOWN6\u0006YLKC)P\u0004PQ_J\u0005WOWN6\u000bwBPC2\u00167GFJ\r\t|ZNH/\u000e~ZH\u0007FFRH<\u0011r\nYLKC)1cUW[";
        int packedLength = "YLKC)\u00119@[J\u0016zLZH}\u0019'I\u0003VL.By[\u0003\\B(\fsG\u001bzL\u001eB/\u000bp]M\u001eK2\u00107@K[\r/\rb@F\u001eB;B\u0002\u0014\u000b\u0014aMUC2\u0015y\u0014SLB-\u0007e@Z\u001eB;B\u000fyLKC)\u00117UPMD:\frP\u0019\\FR]r\fxPF\u0013]/\rgQQJD8\u00119\\WSA\u0006YBJ_4\u001a\u0005DQ[^.\tAMSL)\u0001\u007fQG\u000bPLKO1\u0007TXJ]F\u001awLS](\u0016~ZD\u001eY5\u00077YLKC)\u00117[E\u001eV \u0005WOWN6\u0006YLKC)P\u0004PQ_J\u0005WOWN6\u000bwBPC2\u00167GFJ\r\t|ZNH/\u000e~ZH\u0007FFRH<\u0011r\nYLKC)1cUW["
                .length();
        setSharedFrames((Session[]) null);
        char partLength = 10;
        int index = -1;
        int key = 72;
        boolean lastTable = false;
        while (true) {
            String part = packed.substring(++index, index + partLength);
            char[] chars = part.toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 107;
                        break;
                    case 2:
                        mask = 118;
                        break;
                    case 3:
                        mask = 101;
                        break;
                    case 4:
                        mask = 21;
                        break;
                    case 5:
                        mask = 42;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += partLength) < packedLength) {
                partLength = packed.charAt(index);
                continue;
            }
            if (lastTable) {
                break;
            }
            packed = "wbhm\u001d\r'db>\u0007%W'}bk\u0000%\u0001.\u0004cbly\u0005d|d}\u0005\u0006jqck\u000f=\u0007uua{\u000f\"A\u0006j\u007fxp\u001ac\u0002=0\u0004cbly\nj\u007fxp\u001a\u0002Pfdh\u0005j\u007fxp\u001a\u0005d|d}\u0005\u0004'db>\u0005j\u007fxp\u001a\u0004cbly\u0010Fc~w\t?Miw-s\u0001$Jsc\u0007iull\u000b\"P\u0005H`hpN\u0004cbly\bpuo>\u001e0Cb";
            packedLength = "wbhm\u001d\r'db>\u0007%W'}bk\u0000%\u0001.\u0004cbly\u0005d|d}\u0005\u0006jqck\u000f=\u0007uua{\u000f\"A\u0006j\u007fxp\u001ac\u0002=0\u0004cbly\nj\u007fxp\u001a\u0002Pfdh\u0005j\u007fxp\u001a\u0005d|d}\u0005\u0004'db>\u0005j\u007fxp\u001a\u0004cbly\u0010Fc~w\t?Miw-s\u0001$Jsc\u0007iull\u000b\"P\u0005H`hpN\u0004cbly\bpuo>\u001e0Cb".length();
            partLength = 5;
            index = -1;
            key = 123;
            lastTable = true;
        }
        STRINGS = strings;
    }

    @Override
    @Nullable2
    public AccessRight getTransform() {
        return this.transform;
    }

    @Override
    public final Mode2[] listNodes() {
        AppContext3 context = AppContext3.getInstance();
        return context != null && context.isExpertMode() ? this.alternateTools() : this.defaultTools();
    }

    protected Mode2[] defaultTools() {
        return ToolRules.defaultTools;
    }

    protected Mode2[] alternateTools() {
        return ToolRules.alternateTools;
    }

    @Override
    public void dispatch(NodeEvent event) {
        EventSource.super.dispatch(event);
    }

    @Override
    public abstract boolean isApplicable(@Nullable2 Document2 document);

    public boolean isSelectionAllowed() {
        return true;
    }

    public Request createRequest(Mode2 mode, Details2 details) {
        Request request = new Request();
        request.setKey(this.getKey());
        request.setMode(mode);
        request.setDetails(details);
        return request;
    }

    public Request createDefaultFrame() {
        return this.createRequest((Mode2)null, (Details2)null);
    }

    public abstract void resetState();

    public float computeSize() {
        ErrorAccumulator bounds = this.getBounds();
        if (!ErrorAccumulator.isValid(bounds)) {
            return 0.0F;
        } else {
            double radius = GeometryUtil.distance(bounds.getCenter(), bounds.getCorner(0, false));
            return 2.2F * (float)radius;
        }
    }

    public Point3d getTransformedOrigin() {
        AccessRight transform = this.getTransform();
        Point3d origin = this.getOrigin().toPoint3d();
        if (transform != null && transform.hasMatrix()) {
            transform.getMatrix(false).transform(origin);
        }

        return origin;
    }

    public boolean isModeAllowed(Mode2 mode, int value) {
        return true;
    }

    public boolean isInteractive() {
        return true;
    }

    public boolean isAllowedFor(Document2 document) {
        return document == null ? true : this.isCompatible(document.getActiveBook());
    }

    public boolean canEdit(Document2 document) {
        if (document == null) {
            return false;
        } else {
            return !document.getSelectionModel().contains(this) ? false : this.isActionable(document, true, true);
        }
    }

    public boolean isActionable(Document2 document, boolean allowOverlay, boolean checkReadOnly) {
        if (checkReadOnly && this.isReadOnly()) {
            return false;
        } else {
            Selection3 documentSelection = document != null ? document.getSelectionModel().getSelection() : null;
            if (!this.isCompatible(documentSelection != null ? documentSelection.getBook() : null)) {
                return false;
            } else {
                if (allowOverlay) {
                    SelectionTarget target = this.getSelectionMode();
                    if (target != null && target.space == SelectionSpace.OVERLAY) {
                        return true;
                    }
                }

                return this.isAllowedFor(document);
            }
        }
    }

    @Override
    public abstract boolean isReady();

    public double getScaleFactor() {
        return 0.1;
    }

    @Override
    public abstract boolean isSelectable();

    @Override
    public abstract void setHighlighted(boolean highlighted);

    @Override
    public abstract void refreshSelection();

    @Override
    public abstract boolean accepts(Interaction interaction);

    @Override
    public abstract boolean isEditable();

    @Override
    public abstract boolean isCompatible(Book book);

    @Override
    public abstract int pickVertex(int x, int y, Canvas canvas, Point3d point, double tolerance);

    @Override
    public abstract int pickEdge(int x, int y, Canvas canvas, Point3d point, double tolerance);

    @Override
    public abstract int pickFace(int x, int y, Canvas canvas, Point3d point, double tolerance);

    @Override
    public abstract int pick(int x, int y, Selection3 selection, Canvas canvas, Point3d point, Vector3d direction, double tolerance);

    @Override
    public abstract int getElementCount();

    @Override
    public abstract Dimension2 getLabelSize(int index, Canvas canvas);

    @Override
    public abstract int getRenderMode(Canvas3D canvas);

    @Override
    public abstract boolean hitTest(int x, int y, Canvas canvas);

    public CoordinateFrame getPivotNode() {
        Matrix42 matrix = this.copyLocalMatrix();
        matrix.setScale(1.0F);
        return new CoordinateFrame(matrix);
    }

    public void applyRequest(Request request, Matrix4 base) {
        Matrix42 matrix = request != null ? (Matrix42)request.get(STRINGS[7]) : null;
        if (matrix != null) {
            Matrix4 result = new Matrix4(base);
            result.mul(new Matrix4(matrix));
            this.setProperty(MarkerFlag.MATRIX, result, false);
        }
    }

    public boolean acceptsCanvas(Canvas canvas) {
        return false;
    }

    @Override
    public void notifyNode(Mode2 mode, PropertyBag bag) {
    }

    public boolean containsPoint(double x, double y, double z, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.containsPointIn(x, y, z, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public boolean isNearPoint(double x, double y, double z, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.isNearPointIn(x, y, z, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public boolean containsPoint(Point3d point, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.containsPositionIn(point, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public boolean containsBounds(ErrorAccumulator bounds, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.containsBoundsIn(bounds, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public double distanceTo(Point3d point, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.distanceIn(point, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public double measureTo(Point3d point, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.measureIn(point, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public double measureTo(double x, double y, double z, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.measureCoordsIn(x, y, z, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public double measureDistance(Point3d point, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.measureIn(point, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public double measureDistance(double x, double y, double z, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.distanceCoordsIn(x, y, z, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public boolean isBoundsNear(ErrorAccumulator bounds, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.isBoundsNearIn(bounds, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public boolean isBoundsInside(ErrorAccumulator bounds, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.isBoundsInsideIn(bounds, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public BoundsResult boundsCenter(ErrorAccumulator bounds, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.boundsCenterIn(bounds, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public BoundsResult boundsCorner(ErrorAccumulator bounds, Context4 context) {
        AppContext5 appContext = AppContext5.getInstance();
        return this.boundsCornerIn(bounds, appContext.getRelativeMatrix(context, this.getTransform()));
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public abstract void rebuild();

    public SelectionState getSelection() {
        return this.selection;
    }

    public void selectVertex(int vertexIndex, boolean exclusive) {
        if (this.setSelectedVertexIndex(vertexIndex)) {
            if (exclusive) {
                this.fireChange(Event.SELECTED_VERTEX_INDEX_MODIFIED, false);
            }

        }
    }

    public void applySelection(SelectionState du) {
        this.selection.copyFrom(du);
        this.applySelectionState(this.selection.getPrimary(), this.selection.getSecondary());
        this.selectVertex(this.selection.getVertexIndex(), true);
        this.onSelectionData(du.getData(), false);
    }

    @Override
    public abstract void render(int pass, Canvas3D canvas);

    @Override
    public abstract boolean setSelectedVertexIndex(int vertexIndex);

    public void onSelectionData(Object data, boolean forced) {
    }

    public boolean hasSelectedVertices() {
        return this.selection.hasVertices();
    }

    public boolean hasSelectedEdges() {
        return this.selection.hasEdges();
    }

    public boolean hasSelectedFaces() {
        return this.selection.hasFaces();
    }

    public SelectionTarget getSelectionMode() {
        return this.selection.getTarget();
    }

    public boolean updateModifiedDate(Date date) {
        if (date != null && (this.modifiedDate == null || date.after(this.modifiedDate))) {
            this.modifiedDate = date;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setTimestamp(Date date) {
        this.timestamp = date;
        return true;
    }

    @Override
    public Date getTimestamp() {
        return this.timestamp;
    }

    @Override
    public @Experimental Date getLatestDate() {
        return this.modifiedDate == null ? this.timestamp : this.modifiedDate;
    }

    public @Experimental String getTextValue(String format) {
        return DateFormatter.format(this.getLatestDate(), format);
    }

    @Override
    public abstract boolean handlesAction(Label label, Canvas canvas);

    @Override
    public abstract void setModified(boolean modified);

    @Override
    public abstract boolean isModified();

    private final java.util.EnumSet<NodeFlag> drawnIn = java.util.EnumSet.allOf(NodeFlag.class);

    /** True when the node is drawn in the view of {@code flag}. */
    public boolean isDrawn(NodeFlag flag) {
        return drawnIn.contains(flag);
    }

    /** Draws the node in the view of {@code flag} or not; the change is told when {@code notify}. */
    public void setDrawn(NodeFlag flag, boolean drawn, boolean notify) {
        if (drawn) {
            drawnIn.add(flag);
        } else {
            drawnIn.remove(flag);
        }
        if (notify) {
            fireChange(Event.STRUCTURE_MODIFIED, false);
        }
    }

    public void setPovVisible(boolean visible, boolean notify) {
        setDrawn(NodeFlag.DRAWN, visible, notify);
    }

    public void setTopViewVisible(boolean visible, boolean notify) {
        setDrawn(NodeFlag.DRAWN_IN_MAP, visible, notify);
    }

    public void setView3dVisible(boolean visible, boolean notify) {
        setDrawn(NodeFlag.DRAWN_IN_3D, visible, notify);
    }

    public void setAllViewsVisible(boolean visible, boolean notify) {
        for (NodeFlag f : NodeFlag.values()) {
            setDrawn(f, visible, false);
        }
        if (notify) {
            fireChange(Event.STRUCTURE_MODIFIED, false);
        }
    }

    /** Isolates the node in the view of {@code flag}: it is drawn there only; the change is told when {@code notify}. */
    public void fireChange(NodeFlag flag, boolean notify) {
        drawnIn.clear();
        drawnIn.add(flag);
        if (notify) {
            fireChange(Event.STRUCTURE_MODIFIED, false);
        }
    }

    /** Makes the handle nearest the node's current position the current one. */
    public void focusNearestEdge() {
        Point3f at = getCurrentPosition();
        int best = -1;
        double bd = Double.POSITIVE_INFINITY;
        for (int i = 0; i < getHandleCount(); i++) {
            Page2 h = getHandleAt(i);
            if (h != null && h.getPosition() != null) {
                double d = new Point3f(h.getPosition()).distance(at);
                if (d < bd) {
                    bd = d;
                    best = i;
                }
            }
        }
        if (best >= 0) {
            setCurrentHandleIndex(best);
        }
    }

    /** As {@link #fireChange(Event, boolean)} for the event of the same name (none: nothing happens). */
    public void fireChange(ChangeType type, boolean full) {
        for (Event e : Event.values()) {
            if (e.name().equals(type.name())) {
                fireChange(e, full);
                return;
            }
        }
    }

    public void fireChange(@NotNull Event event, boolean full) {
        this.fireChange(event, full, (Object)null);
    }

    @Override
    public abstract void fireChange(Event event, boolean full, Object data);

    public boolean handleMouseEvent(boolean fromContext, Canvas canvas, Details2 details, int x2,
                     int y2, Point3d point3d, boolean snapped, boolean modified) {
        boolean _push = ConfigNode.getSessions() != null;
        if (fromContext) {
            this.prepareMouseEvent();
        }

        Selection3 selection = null;
        if (canvas != null) {
            selection = canvas.getSelection();
        }

        Book selectedHandle = null;
        if (selection != null) {
            selectedHandle = selection.getBook();
        }

        Label label = Label.getCurrent();
        boolean doRender = this.handlesAction(label, canvas);
        String method = "";
        Mode2 mode = label != null ? label.mode : Mode2.DEFAULT;
        decide: {
            if (label == null || label.isIdle() || mode == Mode2.DEFAULT) {
                if (!snapped && doRender) {
                    break decide;
                }

                this.updateModifiedDate(new Date());
                SelectionTarget selectionMode = this.getSelectionMode();
                if (selectionMode != null && selectionMode.space == SelectionSpace.SCENE && selectionMode.index != -1) {
                    switch (selectionMode.elementType) {
                        case VERTEX:
                            method = STRINGS[32];
                            if (!_push) {
                                break;
                            }
                        case EDGE:
                            method = STRINGS[15];
                            if (!_push) {
                                break;
                            }
                        case FACE:
                            method = STRINGS[24];
                            break;
                        default:
                            break;
                    }
                }

                if (!method.equals("")) {
                    break decide;
                }

                boolean wasDirty = this.isDirty();
                this.setDirty(modified);
                if (wasDirty) {
                    method = STRINGS[18];
                    if (!_push) {
                        break decide;
                    }
                }

                method = STRINGS[20];
                if (!_push) {
                    break decide;
                }
            }

            switch (mode) {
                case TRANSLATE:
                    if (!this.canApplyMode(mode, canvas) && !_push) {
                        break decide;
                    }
                    method = STRINGS[14];
                    if (!_push) {
                        break decide;
                    }
                case ROTATE:
                    if (this.canApplyMode(mode, canvas) || _push) {
                        method = STRINGS[23];
                    }
                    break;
                default:
                    break;
            }
        }

        if (!method.equals("")) {
            if (this.performAction(method, label, canvas, details, x2, y2, point3d, snapped, selectedHandle)) {
                this.setModified(true);
            }

            if (method.equals(STRINGS[35]) || method.equals(STRINGS[39])) {
                this.fireChange(Event.MATRIX_MODIFIED, true);
                if (!_push) {
                    return doRender;
                }
            }

            this.fireChange(Event.STRUCTURE_MODIFIED, true);
        }

        return doRender;
    }

    public void prepareMouseEvent() {
    }

    public final boolean performAction(String method, Label label, Canvas canvas, Details2 details,
                           int x, int y, Point3d point, boolean snapped, Book selectedHandle) {
        this.beforeAction(method, label, canvas, details, x, y, point, snapped, selectedHandle);
        boolean _push = ConfigNode.getSessions() != null;

        boolean doRender = false;
        int step;
        if (method.equals(STRINGS[12])) {
            step = 0;
        } else if (method.equals(STRINGS[10])) {
            step = 1;
        } else if (method.equals(STRINGS[29])) {
            step = 2;
        } else if (method.equals(STRINGS[8])) {
            step = 3;
        } else if (method.equals(STRINGS[26])) {
            step = 4;
        } else {
            step = 5;
        }

        switch (step) {
            case 0:
                doRender = this.handleClick(label, canvas, details, x, y, point, snapped, selectedHandle);
                if (!_push) {
                    break;
                }
            case 1:
                doRender = this.handleDoubleClick(label, canvas, details, x, y, point, snapped, selectedHandle);
                if (!_push) {
                    break;
                }
            case 2:
                doRender = this.handleDrag(label, canvas, details, x, y, point, snapped, selectedHandle);
                if (!_push) {
                    break;
                }
            case 3:
                doRender = this.handlePress(label, canvas, details, x, y, point, snapped, selectedHandle);
                if (!_push) {
                    break;
                }
            case 4:
                doRender = this.handleRelease(label, canvas, details, x, y, point, snapped, selectedHandle);
                if (!_push) {
                    break;
                }
            default:
                ActionFallback.handle(this, method, canvas, details.button, details.clickCount, x, y);
        }

        boolean result = false;
        if (doRender) {
            result = this.afterAction(method, label, canvas, details, x, y, point, snapped, selectedHandle);
            if (!_push) {
                return result;
            }
        }

        this.invalidateBounds();
        return result;
    }

    @Override
    @Deprecated
    public abstract Point3f getVertex(int vertexIndex, boolean world);

    public Point3d getWorldVertex(int vertexIndex) {
        Point3f vertex = this.getVertex(vertexIndex, false);
        return Context4.toWorld(vertex, this.getTransform());
    }

    public List<Point3d> getTransformedPoints() {
        boolean _push = ConfigNode.getSessions() != null;
        int n = this.getVertexCount();
        if (n == 0) {
            return null;
        } else {
            Matrix4 w = this.getWorldMatrix();
            List<Point3d> points = new ArrayList<Point3d>();
            int i = 0;
            if (_push || i < n) {
                do {
                    Point3f point3 = this.getVertex(i, true);
                    if (point3 == null) {
                        points.add(null);
                        if (!_push) {
                            ++i;
                            continue;
                        }
                    }

                    Point3d tpoint = new Point3d(point3);
                    w.transform(tpoint);
                    points.add(tpoint);

                    ++i;
                } while (i < n);
            }

            return points;
        }
    }

    public Matrix4 getWorldMatrix() {
        AccessRight transform = this.getTransform();
        return MatrixOps.multiply(new Matrix4[]{transform == null ? null : transform.getMatrix(false), this.getLocalTransform()});
    }

    public Matrix4 getInverseMatrix() {
        AccessRight transform = this.getTransform();
        return MatrixOps.multiply(new Matrix4[]{this.getInverseLocalTransform(), transform == null ? null : transform.getInverse(false)});
    }

    public List<Point3d> toWorldPoints(List<Point3f> list) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            List<Point3d> tlist = new ArrayList<Point3d>();
            AccessRight gj = this.getTransform();
            Iterator<Point3f> it = list.iterator();
            if (_push || it.hasNext()) {
                do {
                    Point3f pos = it.next();
                    Point3d tpos = Context4.toWorld(pos, gj);
                    tlist.add(tpos);
                } while (it.hasNext());
            }

            return tlist;
        }
    }

    public static List<Point3d> applyMatrix(List<Point3f> list, Matrix4 matrix) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            List<Point3d> tlist = new ArrayList<Point3d>();
            Iterator<Point3f> it = list.iterator();
            if (_push || it.hasNext()) {
                do {
                    Point3f pos = it.next();
                    Point3d tpos = pos != null ? new Point3d(pos) : null;
                    if (tpos != null && matrix != null) {
                        matrix.transform(tpos);
                    }

                    tlist.add(tpos);
                } while (it.hasNext());
            }

            return tlist;
        }
    }

    @Override
    @Deprecated
    public abstract int getVertexCount();

    public Point3f[] getEdgeVertices(int i, boolean world) {
        return null;
    }

    public List<Point3f> getFaceVertices(int i, boolean world) {
        return null;
    }

    public Page2 getHandle(int i, RowType n) {
        if (!this.isEnabled()) {
            return null;
        } else {
            switch (n) {
                case DEFAULT:
                    return this.getRootHandle();
                case USER_DEFINED:
                    return this.getUserHandle(i);
                case STRUCTURE:
                    return this.getStructureHandle(i);
                default:
                    return null;
            }
        }
    }

    public Page2 getRootHandle() {
        return this.isEnabled() ? Page2.root() : null;
    }

    public Page2 getStructureHandle(int i) {
        return null;
    }

    public Page2 getUserHandle(int i) {
        return this.handles != null && i < this.handles.size() ? this.handles.get(i) : null;
    }

    public @Nullable2 Page2 getHandleAt(int i) {
        if (!this.isEnabled()) {
            return null;
        } else {
            int i1 = i;
            if (i == 0) {
                return this.getRootHandle();
            } else {
                --i1;
                if (i1 < this.getUserOffset()) {
                    return this.getStructureHandle(i1);
                } else {
                    i1 -= this.getUserOffset();
                    return i1 < this.getUserHandleCount() ? this.getUserHandle(i1) : null;
                }
            }
        }
    }

    public Matrix4 computePlacementMatrix(long flags, Point3d origin, Context4 context, boolean scaling, double scale) {
        boolean _push = ConfigNode.getSessions() != null;
        ErrorAccumulator bounds = this.getBounds();
        if (!ErrorAccumulator.isValid(bounds)) {
            return null;
        } else {
            Matrix4 r1 = scaling ? CoordinateConverter.defaultRotation : null;
            Point3d w1;
            switch ((int) flags) {
                case 2:
                    w1 = bounds.getCenter();
                    if (!_push) {
                        break;
                    }

                default:
                    w1 = new Point3d();
            }

            Matrix4 r2 = MatrixOps.scaled(r1, scale);
            Point3d w2 = MatrixOps.transformed(w1, r2);
            Vector3d e = GeometryUtil.difference(w2, Context4.toLocal(origin, context));
            Matrix4 r3 = MatrixOps.identity();
            r3.setTranslation(e);
            return MatrixOps.multiply(new Matrix4[]{r3, r2});
        }
    }

    public List<Page2> getHandleList() {
        List<Page2> handles =
                IntStream.range(0, this.getHandleCount()).mapToObj(this::getHandleAt).map(Page2::copy).collect(Collectors.toList());
        return handles;
    }

    public int getHandleCount() {
        if (!this.isEnabled()) {
            return 0;
        } else {
            return this.countHandles(RowType.DEFAULT) + this.countHandles(RowType.STRUCTURE) + this.countHandles(RowType.USER_DEFINED);
        }
    }

    public int getUserOffset() {
        return 0;
    }

    public int getUserHandleCount() {
        return this.handles != null ? this.handles.size() : 0;
    }

    public int countHandles(RowType n) {
        if (!this.isEnabled()) {
            return 0;
        } else {
            switch (n) {
                case DEFAULT:
                    return 1;
                case USER_DEFINED:
                    return this.getUserHandleCount();
                case STRUCTURE:
                    return this.getUserOffset();
                default:
                    return 0;
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isLocked() {
        return false;
    }

    public void addHandle(Page2 p) {
        if (this.handles == null) {
            this.handles = new ArrayList<>();
        }

        if (!this.handles.contains(p)) {
            this.handles.add(p);
        }

        p.setType(RowType.USER_DEFINED);
    }

    public int toTypeIndex(int i, RowType n) {
        int i1 = i;
        if (i1 >= this.countHandles(n)) {
            return -1;
        } else {
            int i2 = this.countHandles(RowType.STRUCTURE);
            switch (n) {
                case DEFAULT:
                    return 0;
                case USER_DEFINED:
                    return i1 - 1 - i2;
                case STRUCTURE:
                    return i1 - 1;
                default:
                    return -1;
            }
        }
    }

    public void truncateHandles(int i) {
        boolean _push = ConfigNode.getSessions() != null;
        if (_push || this.handles.size() > i) {
            do {
                this.handles.remove(i);
            } while (this.handles.size() > i);
        }
    }

    public void removeHandle(int i) {
        boolean _push = ConfigNode.getSessions() != null;
        int ii = this.toTypeIndex(i, RowType.USER_DEFINED);
        int cur = this.getCurrentHandleIndex();
        if (cur != -1) {
            if (ii == cur) {
                this.setCurrentHandleIndex(0);
                if (!_push) {
                    this.handles.remove(i);
                    return;
                }
            }

            if (ii < cur) {
                this.setCurrentHandleIndex(cur - 1);
            }
        }

        this.handles.remove(i);
    }

    public Page2 getCurrentHandle() {
        return this.getHandleAt(this.getCurrentHandleIndex());
    }

    /** The node's position: in world coordinates, or local ones when {@code world} is false. */
    public @NotNull Point3f getPosition(boolean world) {
        return world ? getCurrentPosition() : getLocalPosition();
    }

    public @NotNull Point3f getCurrentPosition() {
        Page2 handle = this.getCurrentHandle();
        return handle == null ? new Point3f() : new Point3f(handle.getPosition());
    }

    @Override
    public abstract int getCurrentHandleIndex();

    public @NotNull Point3f getLocalPosition() {
        Matrix42 frame = this.getCurrentFrame();
        Point3f localPosition = new Point3f();
        frame.transform(localPosition);
        return localPosition;
    }

    public @NotNull boolean setPivotPosition(@Nullable2 Point3f globalPosition) {
        if (globalPosition == null) {
            return false;
        } else {
            Matrix42 transform = this.getCurrentFrame();
            Matrix42 xf2 = MatrixOps.inverse(transform);
            xf2.transform(globalPosition);
            Matrix42 currentRotation = this.getLocalMatrix();
            currentRotation.transform(globalPosition);
            return this.movePivot(globalPosition, false);
        }
    }

    private void setPivotRotation(Vector3d direction) {
        AffineMatrix rotation = MatrixOps.rotationOf(direction);
        Matrix42 frame = this.getCurrentFrame();
        frame.setRotation(rotation);
        this.setPivotFrame(frame);
    }

    private void setLocalRotation(Vector3d direction) {
        AffineMatrix rotation = MatrixOps.rotationOf(direction);
        Matrix42 currentRotation = this.getLocalMatrix();
        currentRotation.setRotation(rotation);
        this.setLocalMatrix(this.getLocalMatrix());
    }

    public Vector3d getCurrentTranslation() {
        return MatrixOps.eulerAngles(this.getCurrentFrame());
    }

    protected @NotNull Matrix42 getCurrentFrame() {
        return MatrixOps.multiplyAffine(new Matrix42[]{this.getLocalMatrix(), this.getCurrentTranslation0()});
    }

    private @NotNull Matrix42 getCurrentTranslation0() {
        Point3f localPosition = this.getCurrentPosition();
        Matrix42 transform = MatrixOps.identityAffine();
        transform.setTranslation(localPosition.toVector());
        return transform;
    }

    protected @NotNull Matrix42 getInverseFrame() {
        return MatrixOps.inverse(this.getCurrentTranslation0());
    }

    protected void setPivotFrame(Matrix42 newFrame) {
        this.setLocalMatrix(MatrixOps.multiplyAffine(new Matrix42[]{newFrame, this.getInverseFrame()}));
    }

    public Point3f getPivotPoint(boolean pivot) {
        boolean _push = ConfigNode.getSessions() != null;
        Matrix42 parentFrame = this.getParentMatrix();
        Matrix42 rotation = this.getLocalMatrix();
        ErrorAccumulator bounds = this.getBounds();
        if (!ErrorAccumulator.isValid(bounds)) {
            return null;
        }

        SelectionTarget target = this.getSelectionMode();
        Page2 handle = this.getCurrentHandle();
        Point3f centerPoint;
        resolve: {
            if (handle != null) {
                centerPoint = new Point3f(handle.getPosition());
                if (pivot || rotation == null) {
                    break resolve;
                }

                rotation.transform(centerPoint);
                if (!_push) {
                    break resolve;
                }
            }

            centerPoint = new Point3f(bounds.getCenter());
            if (pivot && parentFrame != null) {
                parentFrame.transform(centerPoint);
            }
        }

        if (target != null && target.index != -1 && target.space == SelectionSpace.SCENE) {
            switch (target.elementType) {
                case VERTEX:
                    return new Point3f(this.getVertex(target.index, pivot));
                case EDGE:
                    Point3f[] pos = this.getEdgeVertices(target.index, pivot);
                    if (pos != null) {
                        return GeometryUtil.midpoint(pos[0], pos[1]);
                    }
                    break;
                case FACE:
                    break;
                default:
                    return centerPoint;
            }

            List<Point3f> pl = this.getFaceVertices(target.index, pivot);
            if (pl != null) {
                Point3d sc = PointStats.centroid(pl);
                centerPoint = sc != null ? new Point3f(sc) : null;
                if (centerPoint != null) {
                    return centerPoint;
                }
            }
        }

        return centerPoint;
    }

    public boolean isTransforming() {
        if (!this.isSelected()) {
            return false;
        } else {
            Label label = Label.getCurrent();
            Mode2 mode = label.mode;
            if (!label.isIdle() && mode != Mode2.DEFAULT) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void beforeAction(String method, Label label, Canvas canvas, Details2 details, int x,
                      int y, Point3d point, boolean snapped, Book selectedHandle) {
    }

    public boolean afterAction(String method, Label label, Canvas canvas, Details2 details, int x,
                        int y, Point3d point, boolean snapped, Book selectedHandle) {
        return false;
    }

    public boolean handleClick(Label label, Canvas canvas, Details2 details, int x, int y, Point3d point,
                      boolean snapped, Book selectedHandle) {
        return false;
    }

    public boolean handleDoubleClick(Label label, Canvas canvas, Details2 details, int x, int y, Point3d point,
                       boolean snapped, Book selectedHandle) {
        return false;
    }

    public boolean handleDrag(Label label, Canvas canvas, Details2 details, int x, int y, Point3d point,
                       boolean snapped, Book selectedHandle) {
        return false;
    }

    public boolean handlePress(Label label, Canvas canvas, Details2 details, int x, int y, Point3d point,
                       boolean snapped, Book selectedHandle) {
        return false;
    }

    public boolean handleRelease(Label label, Canvas canvas, Details2 details, int x, int y, Point3d point,
                       boolean snapped, Book selectedHandle) {
        return false;
    }

    public void resetAll() {
        Label label = Label.getCurrent();
        PropertyBag bag = null;
        if (label != null) {
            bag = label.getProperties();
        }

        if (bag != null) {
            bag.clear();
        }

        HandleState.getInstance().reset();
        this.resetState();
        this.fireChange(Event.STRUCTURE_MODIFIED, false);
    }

    @Override
    public Matrix42 copyLocalMatrix() {
        return new Matrix42(this.getLocalMatrix());
    }

    @Override
    public Matrix42 copyParentMatrix() {
        return new Matrix42(this.getParentMatrix());
    }

    @Override
    public abstract Matrix42 getLocalMatrix();

    @Override
    public abstract Matrix42 getParentMatrix();

    public Transform3D getBoundsTransform() {
        ErrorAccumulator bounds = this.getBounds();
        return !ErrorAccumulator.isValid(bounds) ? null : this.createBoundsTransform(bounds.getCenter());
    }

    protected Transform3D createBoundsTransform(Point3d center) {
        CoordinateFrame fm = this.createFrame();
        if (fm == null) {
            return null;
        } else {
            Matrix42 frame = this.getLocalMatrix();
            if (frame == null) {
                return null;
            } else {
                ErrorAccumulator pole = this.getBoundsIn(fm);
                if (!ErrorAccumulator.isValid(pole)) {
                    return null;
                } else {
                    Point3d mincoord = pole.getMin();
                    Point3d maxcoord = pole.getMax();
                    double minsize = Config4.minExtent;
                    double minx = Math.max(maxcoord.x - mincoord.x, minsize);
                    double miny = Math.max(maxcoord.y - mincoord.y, minsize);
                    double minz = Math.max(maxcoord.z - mincoord.z, minsize);
                    Transform3D transform0 = new Transform3D();
                    transform0.set(frame);
                    if (center != null) {
                        transform0.setTranslation(new Basis((float) center.x, (float) center.y, (float) center.z));
                    }

                    transform0.setScale(new Vector3d(minx, miny, minz));
                    return transform0;
                }
            }
        }
    }

    private CoordinateFrame createFrame() {
        Matrix42 offset = this.getLocalMatrix();
        if (offset == null) {
            return null;
        } else {
            ErrorAccumulator localBounds = this.getLocalBounds();
            ErrorAccumulator fullBounds = this.getBounds();
            return !ErrorAccumulator.isValid(localBounds) || !ErrorAccumulator.isValid(fullBounds) ? null : new CoordinateFrame(offset);
        }
    }

    @Override
    public void invalidateCache() {
    }

    public void applyFlag(@NotNull NodeProperty cgFlag, boolean forced) {
        this.propagateFlag(cgFlag, false, forced);
        this.notifyFlagChanged(cgFlag, true, forced);
    }

    public void propagateFlag(@NotNull NodeProperty cgFlag, boolean useParent, boolean forced) {
        ItemEditor propertyEditor3d = this.getEditor();
        if (propertyEditor3d != null) {
            Viewport fwViewport = propertyEditor3d.getViewport();
            if (fwViewport != null) {
                Options3 options = fwViewport.getOptions();
                if (options != null) {
                    options.propagate(cgFlag, useParent, forced);
                }
            }
        }
    }

    public abstract boolean isDrawnIn3D();

    public final void setDrawnIn3D(boolean value, boolean forced) {
        this.notifyFlagChanged(NodeProperty.DRAWN_IN_3D, value, forced);
    }

    public abstract boolean isDrawnInMap();

    public final void setDrawnInMap(boolean value, boolean forced) {
        this.notifyFlagChanged(NodeProperty.DRAWN_IN_MAP, value, forced);
    }

    public abstract boolean isDrawn();

    public final void setDrawn(boolean value, boolean forced) {
        this.notifyFlagChanged(NodeProperty.DRAWN, value, forced);
    }

    public void notifyFlagChanged(@NotNull NodeProperty cgFlag, boolean value, boolean forced) {
        this.notifyPropertyChanged(cgFlag, null);
    }

    public void setDrawnEverywhere(boolean value, boolean forced) {
        this.setDrawnIn3D(value, forced);
        this.setDrawn(value, forced);
        this.setDrawnInMap(value, forced);
    }

    public abstract boolean isActiveState();

    public abstract boolean setActiveState(boolean active, boolean forced);

    @Override
    public boolean isActive() {
        return this.isActiveState();
    }

    @Override
    public boolean activate(boolean active, boolean forced) {
        return this.setActiveState(active, forced);
    }

    @Override
    public abstract Browser getHyperlink();

    public abstract void setHyperlink(Browser hyperlink, boolean forced);

    @Override
    public boolean openHyperlink() {
        return Browser.open(this.getHyperlink());
    }

    @Override
    public Stream<Property> properties() {
        return Stream.concat(super.properties(), Stream.of(NodeProperty.values()));
    }

    @Override
    public Object getProperty(Property property) {
        MeasureProperty measure = property.as(MeasureProperty.class);
        if (measure != null) {
            switch (measure) {
                case DIMENSIONS:
                    return this.getDimensions();
                default:
                    break;
            }
        }

        NodeProperty nodeProperty = property.as(NodeProperty.class);
        if (nodeProperty == null) {
            return super.getProperty(property);
        } else {
            switch (nodeProperty) {
                case DRAWN:
                    return this.isDrawn();
                case DRAWN_IN_3D:
                    return this.isDrawnIn3D();
                case DRAWN_IN_MAP:
                    return this.isDrawnInMap();
                case HYPERLINK:
                    return this.getHyperlink();
                case COLOR:
                    return this.getColor();
                case CENTER_TRANSLATE:
                    return null;
                case CENTER_PIVOT:
                    return this.getLocalPosition();
                case EULER_ANGLES_PIVOT:
                    return this.getCurrentTranslation();
                case POS_MAX:
                    return this.getBounds().getMax();
                case POS_MIN:
                    return this.getBounds().getMin();
                default:
                    Log.logger.error(STRINGS[4] + this.getClass().getSimpleName() + STRINGS[28] + property + "");
                    return null;
            }

        }
    }

    public abstract Color getColor();

    @Override
    public String getPropertyText(Property property) {
        NodeProperty type = property.as(NodeProperty.class);
        if (type == null) {
            return super.getPropertyText(property);
        } else {
            switch (type) {
                case DRAWN:
                    return null;
                case DRAWN_IN_3D:
                    return null;
                case DRAWN_IN_MAP:
                    return null;
                case HYPERLINK:
                    return this.getHyperlink().toString();
                case COLOR:
                    return ColorUtil2.toHex(this.getColor());
                case CENTER_TRANSLATE:
                    return null;
                case CENTER_PIVOT:
                case EULER_ANGLES_PIVOT:
                case POS_MAX:
                case POS_MIN:
                    return null;
                default:
                    return null;
            }
        }
    }

    @Override
    public boolean setProperty(Property property, Object value, boolean forced) {
        boolean _push = ConfigNode.getSessions() != null;
        NodeProperty type = property.as(NodeProperty.class);
        if (type == null) {
            MeasureProperty specialType = property.as(MeasureProperty.class);
            if (specialType != null) {
                switch (specialType) {
                    default:
                        return false;
                }
            }

            return super.setProperty(property, value, forced);
        }

        Object oldValue = this.getProperty(property);
        switch (type) {
            case DRAWN:
            case DRAWN_IN_3D:
            case DRAWN_IN_MAP:
                if (value instanceof Boolean) {
                    boolean boolValue = (Boolean) value;
                    if (property == NodeProperty.DRAWN) {
                        this.setDrawn(boolValue, forced);
                        if (!_push) {
                            break;
                        }
                    }

                    if (property == NodeProperty.DRAWN_IN_MAP) {
                        this.setDrawnInMap(boolValue, forced);
                        if (!_push) {
                            break;
                        }
                    }

                    this.setDrawnIn3D(boolValue, forced);
                    if (!_push) {
                        break;
                    }
                }

                return false;
            case HYPERLINK:
                if (value instanceof String) {
                    this.setHyperlink(new Browser((String) value, URI.class), forced);
                    if (!_push) {
                        break;
                    }
                }

                if (value instanceof Browser) {
                    this.setHyperlink((Browser) value, forced);
                    if (!_push) {
                        break;
                    }
                }

                return false;
            case COLOR:
                if (value instanceof Color) {
                    Color newValue = (Color) value;
                    boolean propagate = (Boolean) this.getProperty(OptionProperty.PROPAGATE);
                    this.setColor(newValue, propagate, propagate);
                    if (!_push) {
                        break;
                    }
                }

                return false;
            case CENTER_TRANSLATE:
                return false;
            case CENTER_PIVOT:
                this.applyCenterValue(value, type, forced, oldValue);
                if (!_push) {
                    break;
                }
            case EULER_ANGLES_PIVOT:
                this.applyEulerAngles(value, property, forced, oldValue);
                if (_push) {
                    return false;
                }
                break;
            case POS_MAX:
            case POS_MIN:
                return false;
            default:
                break;
        }

        this.notifyPropertyChanged(property, oldValue);
        return true;
    }

    public boolean applyCenterValue(Object value, Property pivot, boolean forced, Object oldValue) {
        boolean _push = ConfigNode.getSessions() != null;
        boolean isEulerAngles = pivot == NodeProperty.CENTER_PIVOT;
        Matrix42 currentFrame0 = this.copyLocalMatrix();
        if (value instanceof PointValue) {
            PointValue vector = (PointValue) value;
            if (isEulerAngles) {
                this.setPivotPosition(vector.toPoint3f());
            }

            if (!isEulerAngles || _push) {
                this.moveCenter(vector, false);
                if (_push) {
                    return false;
                }
            }

            this.notifyPropertyChanged(MarkerFlag.MATRIX, currentFrame0);
            Property eulerFlag = isEulerAngles ? MarkerFlag.CENTER : NodeProperty.CENTER_PIVOT;
            this.notifyPropertyChanged(eulerFlag, currentFrame0);
            this.afterTransformChange(pivot, oldValue, true, forced, forced);
            return true;
        } else {
            return false;
        }
    }

    public boolean applyEulerAngles(Object value, Property pivot, boolean forced, Object oldValue) {
        boolean _push = ConfigNode.getSessions() != null;
        if (value instanceof Vector3d) {
            boolean isEulerAngles = pivot == NodeProperty.EULER_ANGLES_PIVOT;
            Vector3d vector = new Vector3d((Vector3d) value);
            Matrix42 currentFrame0;
            if (isEulerAngles) {
                currentFrame0 = this.getCurrentFrame();
            } else {
                currentFrame0 = this.copyLocalMatrix();
            }

            AffineMatrix xf1 = MatrixOps.rotationOf(vector);
            currentFrame0.setRotation(xf1);
            if (isEulerAngles) {
                this.setPivotFrame(currentFrame0);
                currentFrame0 = this.copyLocalMatrix();
            }

            this.setProperty(MarkerFlag.MATRIX, currentFrame0, forced);
            this.invalidateBounds();
            Property eulerFlag = isEulerAngles ? MarkerFlag.EULER_ANGLES : NodeProperty.EULER_ANGLES_PIVOT;
            this.notifyPropertyChanged(eulerFlag, null);
            this.afterTransformChange(pivot, oldValue, true, forced, forced);
            if (!_push) {
                return true;
            }
        }

        Log.logger.error(STRINGS[16] + pivot + STRINGS[33] + value);
        return false;
    }

    public void invalidateBounds() {
        this.notifyPropertyChanged((Property)MeasureProperty.DIMENSIONS, null);
        this.notifyPropertyChanged(NodeProperty.POS_MAX, null);
        this.notifyPropertyChanged(NodeProperty.POS_MIN, null);
    }

    protected void afterTransformChange(Property property, Object oldValue, boolean reselect, boolean refresh, boolean forced) {
        this.invalidateCache();
        if (reselect) {
            this.refreshSelection();
        }

        if (refresh) {
            this.fireChange(Event.RECALCULATE_SHAPE, false);
        }

        if (forced) {
            this.onTransformChanged(false);
        }

        if (property != null) {
            this.notifyPropertyChanged(property, oldValue);
        }
    }

    public void onTransformChanged(boolean forced) {
    }

    protected abstract void setColor(Color color, boolean propagate, boolean forced);

    public @Nullable2 Vector3d getDimensions() {
        ErrorAccumulator bounds = this.getBounds();
        return bounds == null ? null : bounds.getSize();
    }

    @Override
    @Deprecated
    public String getHelpUrl(Property property, HelpSource source) {
        return property.as(NodeProperty.class) == null ? super.getHelpUrl(property, source) : STRINGS[6];
    }

    @Override
    public AccessMode getAccessMode(Property property, Object historyOperation) {
        NodeProperty type = property.as(NodeProperty.class);
        if (type == null) {
            MeasureProperty measure = property.as(MeasureProperty.class);
            if (measure != null) {
                switch (measure) {
                    default:
                        return AccessMode.READ_ONLY;
                }
            }

            return super.getAccessMode(property, historyOperation);
        } else {
            switch (type) {
                case DRAWN:
                case DRAWN_IN_MAP:
                    return AccessMode.ENABLED;
                case DRAWN_IN_3D: {
                    AppContext3 context = AppContext3.getInstance();
                    return context != null && context.isDeveloperMode() ? AccessMode.ENABLED : AccessMode.READ_ONLY;
                }
                case COLOR:
                    return this.getColorAccessMode();
                case POS_MAX:
                case POS_MIN:
                    return AccessMode.READ_ONLY;
                default:
                    return this.getDefaultAccessMode();
            }
        }
    }

    @Override
    public AccessMode getDefaultAccessMode() {
        return this.isReadOnly() ? AccessMode.READ_ONLY : AccessMode.ENABLED;
    }

    public AccessMode getColorAccessMode() {
        return AccessMode.READ_ONLY;
    }

    @Override
    public boolean buildMenu(@NotNull ActionGroup menu) {
        boolean _push = ConfigNode.getSessions() != null;
        Expression2 msgItem = new Expression2(this.getName());
        List<MenuEntry2> hyperlinks = new ArrayList<MenuEntry2>();
        this.addHyperlinkEntries(hyperlinks);
        ImageIcon icon = null;
        if (this instanceof Anchor) {
            icon = MenuFactory.iconFor((Anchor) this);
        }

        if (!menu.hasItems()) {
            ActionEntry entry = new ActionEntry(this, msgItem, null, false);
            ((MenuItemBase) entry).setIcon(icon);
            menu.addItem(entry);
            super.buildMenu(menu);
            if (!_push) {
                menu.addItems(hyperlinks);
                return true;
            }
        }

        Collection buckets = this.getChildren(new Placement(null, this, new Point()));
        if (!CollectionUtils.isEmpty(buckets)) {
            SubmenuEntry header = new SubmenuEntry(msgItem);
            ((MenuItemBase) header).setIcon(icon);
            header.setItems(buckets);
            ((MenuItemBase) header).setSource(this);
            menu.addItem(header);
        }

        menu.addItems(hyperlinks);
        return true;
    }

    private void addHyperlinkEntries(@NotNull List<MenuEntry2> hyperlinks) {
        Object value = this.getProperty(NodeProperty.HYPERLINK);
        Browser browser = value instanceof Browser ? (Browser) value : new Browser();
        if (!browser.isEmpty()) {
            String hyperlinkItemText = TextHelper.decorate(Messages.get(STRINGS[17], new Object[0]), false);
            MenuEntry hyperlinkEntry = new MenuEntry((Messages) new Expression2(hyperlinkItemText), (Runnable) null);
            hyperlinkEntry.setSource(this);
            hyperlinks.add(hyperlinkEntry);
            String value1 = browser.isFile() ? browser.getPath().getFileName().toString() : STRINGS[40];
            String itemText = TextHelper.decorate(STRINGS[38] + browser.toString() + STRINGS[3] + value1 + STRINGS[22], false);
            ActionEntry item = new ActionEntry(this, new Expression2(itemText), this::openHyperlink, false);
            item.setSource(this);
            hyperlinks.add(item);
        }

    }

    private static boolean isFilled(String value) {
        if (isNotEmpty(value) && !isEmpty(value)) {
            return true;
        }

        return false;
    }

    private static boolean isEmpty(String value) {
        return "".equals(value);
    }

    private static boolean isNotEmpty(String value) {
        return !"".equals(value);
    }

    private static String trimFirstPart(String value) {
        if (value == null) {
            return "";
        } else if (value.contains("\t")) {
            return value.split("\t")[0].trim();
        } else {
            return value.trim();
        }
    }

    public Book findBook(boolean fromHandle, boolean pick, boolean precise) {
        return this.findBook(this.prefersRoutepoint(), fromHandle, pick, precise, Defaults.silent);
    }

    public Book getBook() {
        return this.findBook(this.prefersRoutepoint(), false, false, false, Defaults.silent);
    }

    public Book findBook(boolean useRoutepoint, boolean useRoute, boolean recalculate, boolean tryHarder, @NotNull ListEntry progress) {
        Book[] procL = this.getAssignedBooks();
        if (procL == null && useRoute) {
            procL = this.computeBooks(recalculate, tryHarder, progress);
        }

        return this.chooseBook(useRoutepoint, procL);
    }

    public void assignBooks(boolean route, boolean from, @NotNull BackgroundTask task) {
        boolean _push = ConfigNode.getSessions() != null;
        List<Index> indices = this.getIndices();
        if (!this.allIndexed(indices)) {
            return;
        }

        ErrorAccumulator bounds = this.getBounds();
        if (!ErrorAccumulator.isValid(bounds)) {
            return;
        }

        if (!route && this.hasAssignedBooks()) {
            return;
        }

        List<SceneNode2> from1 = new ArrayList<SceneNode2>();
        List<SceneNode2> to1 = new ArrayList<SceneNode2>();
        if (bounds.getFillRatio() < 0.5) {
            from1.add(this);
            if (_push) {
                to1.add(this);
            }
        } else {
            to1.add(this);
        }

        indices.iterator().forEachRemaining((index) -> {
            SceneNode2.assignBooksIn(index, from1, to1, from, task);
        });
    }

    public static void assignBooksIn(Index index, List<SceneNode2> from1, List<SceneNode2> to1, boolean from, @NotNull BackgroundTask task) {
        boolean _push = ConfigNode.getSessions() != null;
        if (index == null) {
            return;
        }

        AccessRight tr = index.getTransform();
        if (tr == null) {
            return;
        }

        task.setStatus(Messages.get(STRINGS[36], new Object[0]));
        task.setProgress(Float.valueOf(0.0F));
        int total = from1.size() + to1.size();
        if (total == 0) {
            return;
        }

        float step = 50.0F / total;
        if (from) {
            recalculateAll(from1, task, step);
            if (_push) {
                matchBooks(index, from1, task, tr, step);
            }
        } else {
            matchBooks(index, from1, task, tr, step);
        }

        recalculateEach(to1, from, task, step);
        task.setMessage(STRINGS[5]);
        task.done();
    }

    protected static boolean recalculateAll(@Nullable2 List<SceneNode2> list, BackgroundTask task, float step) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        Iterator<SceneNode2> it = list.iterator();
        if (_push || it.hasNext()) {
            do {
                SceneNode2 node = it.next();
                if (task.isCancelled() && !_push) {
                    return true;
                }

                node.computeBooks(true, true, (ListEntry) task);
                task.advance(step);
            } while (it.hasNext());
        }

        return true;
    }

    protected static void matchBooks(Index procL, List<SceneNode2> list, BackgroundTask task, AccessRight transform, float step) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        List<Point3d> from = new ArrayList<Point3d>();
        Iterator<SceneNode2> it = list.iterator();
        if (_push || it.hasNext()) {
            do {
                SceneNode2 node = it.next();
                from.add(AppContext5.convert(node.getBounds().getCenter(), node.getTransform(), transform));
            } while (it.hasNext());
        }

        List<Book> to = new ArrayList<Book>();
        procL.getTree().forEachBook((go) -> {
            boolean _push1 = ConfigNode.getSessions() != null;
            Book s1 = go.getBook();
            Point3d w1 = s1 != null ? s1.getPosition() : null;
            if (w1 != null) {
                boolean acceptable = false;
                Iterator<Point3d> pointIt = from.iterator();
                if (_push1 || pointIt.hasNext()) {
                    do {
                        if (GeometryUtil.distance(w1, pointIt.next()) < 10.0) {
                            acceptable = true;
                            if (!_push1) {
                                break;
                            }
                        }
                    } while (pointIt.hasNext());
                }

                if (acceptable) {
                    to.add(s1);
                }

                return true;
            }
            return true;
        });
        float step2;
        if (to.isEmpty()) {
            step2 = 50.0F / 1.0F;
        } else {
            step2 = 50.0F / (float)to.size();
        }

        List<Book> ots = to;
        if (list.size() == 1) {
            Point3d mdst = from.get(0);
            List<Book> mmtp = new ArrayList<Book>();
            List<Double> mmtd = new ArrayList<Double>();
            Iterator<Book> bookIt = to.iterator();
            if (_push || bookIt.hasNext()) {
                do {
                    Book hnd = bookIt.next();
                    double dist = GeometryUtil.distance(hnd.getPosition(), mdst);
                    int fl = -1;
                    int ii = 0;
                    if (_push || ii < mmtd.size()) {
                        do {
                            if (dist < mmtd.get(ii)) {
                                fl = ii;
                                if (!_push) {
                                    break;
                                }
                            }
                            ++ii;
                        } while (ii < mmtd.size());
                    }

                    if (fl != -1) {
                        mmtp.add(fl, hnd);
                        mmtd.add(fl, dist);
                        if (!_push) {
                            continue;
                        }
                    }

                    mmtp.add(hnd);
                    mmtd.add(dist);
                } while (bookIt.hasNext());
            }

            ots = mmtp;
        }

        List<Book[]> mmts = MountMatcher.matchAll(ots, from, 0.01, task, step2);
        if (mmts != null && mmts.size() == from.size()) {
            int i = 0;
            if (_push || i < mmts.size()) {
                do {
                    SceneNode2 node = list.get(i);
                    Book[] oldMnt = node.findNearestBooks();
                    Book[] mmt = mmts.get(i);
                    node.clearBookData(false, (ProgressDialog2)null, 0.0);
                    if (mmt != null && (mmt[0] != null || mmt[1] != null)) {
                        node.writeBookData(mmt, true);
                        if (_push) {
                            node.setData(STRINGS[19], STRINGS[9], true);
                            node.writeBookData(oldMnt, true);
                        }
                    } else {
                        node.setData(STRINGS[19], STRINGS[9], true);
                        node.writeBookData(oldMnt, true);
                    }
                    ++i;
                } while (i < mmts.size());
            }
        }
    }

    protected static boolean recalculateEach(List<SceneNode2> list, boolean route, BackgroundTask task, float step) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        Iterator<SceneNode2> it = list.iterator();
        if (_push || it.hasNext()) {
            do {
                SceneNode2 node = it.next();
                if (task.isCancelled()) {
                    return false;
                }

                node.computeBooks(route, true, (ListEntry) task);
                task.advance(step);
            } while (it.hasNext());
        }

        return true;
    }

    public @Nullable2 Book[] getAssignedBooks() {
        Index x = this.getTransform().getIndex();
        boolean[] hasData = new boolean[2];
        boolean[] blank = new boolean[2];
        Book[] mnts = new Book[2];
        for (int i = 0; i < 2; ++i) {
            String dataLine = this.getData(MountMatcher.dataKeys[i]);
            hasData[i] = isNotEmpty(dataLine);
            blank[i] = isEmpty(dataLine);
            if (isFilled(dataLine)) {
                String name = trimFirstPart(dataLine);
                if (!CollectionUtils.isNullOrEmpty(name)) {
                    mnts[i] = x.findBook(name);
                }
            }
        }

        return !hasData[0] && !hasData[1] ? null : mnts;
    }

    public boolean hasAssignedBooks() {
        return this.getAssignedBooks() != null;
    }

    public Book chooseBook(boolean useRoutepoint, @Nullable2 Book[] mnts) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isNullOrEmpty(mnts)) {
            return null;
        }

        Book mnt = mnts[0];
        if (useRoutepoint && mnts[1] != null) {
            if (mnt == null && !_push) {
                return mnts[1];
            }

            return this.distanceFrom(mnts[0].getAnchor()) < this.distanceFrom(mnts[1].getAnchor()) ? mnts[0] : mnts[1];
        }

        return mnt;
    }

    public String getBookName() {
        Book mnt = this.getBook();
        return mnt != null ? mnt.getName() : "";
    }

    public boolean prefersRoutepoint() {
        return false;
    }

    public ErrorAccumulator getSearchBounds() {
        return this.getExtendedBounds();
    }

    public Book[] computeBooks(boolean recalculate, boolean persist, @NotNull ListEntry progress) {
        Log.logger.debug(STRINGS[11], this.getQualifiedName());
        boolean _push = ConfigNode.getSessions() != null;
        Point3f org = this.getOrigin();
        if (org == null) {
            return new Book[0];
        }

        Book[] mnts = this.findNearestBooks();
        if (CollectionUtils.isNullOrEmpty(mnts)) {
            return new Book[0];
        }

        if (recalculate) {
            return mnts;
        }

        List<Index> icl1 = this.getIndices();
        if (!this.allIndexed(icl1)) {
            return new Book[0];
        }

        List<Book> mnts1 = this.collectNearbyBooks(icl1);
        this.clearBookData(false, (ProgressDialog2)null, 0.0);
        Book[] cmnts = null;

        for (Context4 pl1 : AppContext5.getInstance().getContexts(true)) {
            Path dwg1 = MountMatcher.exportEnabled ? Paths.get(pl1.getDirectory(), STRINGS[0]) : null;
            cmnts = MountMatcher.findMounts(mnts1, this.getSearchBounds(), this.copyLocalMatrix(), pl1, dwg1,
                    this.getName().replace("", ""), progress);
        }

        if (cmnts != null && (cmnts[0] != null || cmnts[1] != null)) {
            this.writeBookData(cmnts, persist);
            if (!_push) {
                return cmnts;
            }
        }

        this.setData(STRINGS[19], STRINGS[37], persist);
        this.writeBookData(mnts, persist);
        return cmnts;
    }

    private List<Book> collectNearbyBooks(List<Index> icl1) {
        boolean _push = ConfigNode.getSessions() != null;
        List<Book> mnts = new ArrayList<Book>();
        Iterator<Index> it = icl1.iterator();
        if (_push || it.hasNext()) {
            do {
                Index procL = it.next();
                procL.getTree().forEachBook((go) -> {
                    Book s1 = go.getBook();
                    Point3d w1 = s1 != null ? s1.getPosition() : null;
                    if (w1 != null) {
                        double dist = this.distanceFrom(w1);
                        if (dist > 0.0 && dist < 10.0) {
                            mnts.add(s1);
                        }
                    }

                    return true;
                });
            } while (it.hasNext());
        }

        return mnts;
    }

    private boolean allIndexed(List<Index> procL) {
        boolean _push = ConfigNode.getSessions() != null;
        if (CollectionUtils.isEmpty(procL)) {
            return false;
        }

        Iterator<Index> it = procL.iterator();
        if (_push || it.hasNext()) {
            do {
                Index x = it.next();
                if (x.getTree() == null) {
                    return false;
                }
            } while (it.hasNext());
        }

        return true;
    }

    public Book[] findNearestBooks() {
        List<Index> icl1 = this.getIndices();
        if (!this.allIndexed(icl1)) {
            return new Book[0];
        } else {
            Point3f org0 = this.getOrigin();
            return org0 == null ? new Book[0] : this.findNearestBooksIn(icl1, org0);
        }
    }

    private Book[] findNearestBooksIn(List<Index> procL, Point3f org) {
        Book[] mnts = new Book[2];
        boolean _push = ConfigNode.getSessions() != null;
        mnts[0] = null;
        mnts[1] = null;
        double[] mnt_d = new double[]{Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY};
        Iterator<Index> it = procL.iterator();
        if (_push || it.hasNext()) {
            do {
                Index x = it.next();
                x.getTree().forEachBook((go) -> {
                    Book s1 = go.getBook();
                    Point3d w1 = s1 != null ? s1.getPosition() : null;
                    if (w1 != null) {
                        double dist = GeometryUtil.distanceTo(w1, org);
                        int si = s1.isSecondary() ? 1 : 0;
                        if (dist < mnt_d[si]) {
                            mnt_d[si] = dist;
                            mnts[si] = s1;
                        }
                    }

                    return true;
                });
            } while (it.hasNext());
        }

        return mnts;
    }

    protected List<Index> getIndices() {
        boolean _push = ConfigNode.getSessions() != null;
        List<Context4> pls = AppContext5.getInstance().getContexts(true);
        List<Index> icl1 = new ArrayList<Index>();
        Iterator<Context4> it = pls.iterator();
        if (_push || it.hasNext()) {
            do {
                Context4 pl1 = it.next();
                Index procL = pl1.getIndex();
                icl1.add(procL);
            } while (it.hasNext());
        }

        return icl1;
    }

    public void clearBookData(boolean isSrc, ProgressDialog2 pmb, double kp) {
        this.resetData(STRINGS[34], false);
        this.resetData(STRINGS[27], false);
        this.resetData(STRINGS[30], isSrc);
        ProgressDialog2.setProgress(pmb, 100.0 * kp);
    }

    public void storeBooks(Book[] mnt, boolean force) {
        this.clearBookData(false, (ProgressDialog2)null, 0.0);
        String itemText = STRINGS[25];
        this.storeBooks(mnt, itemText, force);
    }

    public void writeBookData(@Nullable2 Book[] mnt, boolean force) {
        boolean _push = ConfigNode.getSessions() != null;
        if (!CollectionUtils.isNullOrEmpty(mnt)) {
            boolean[] hasData = new boolean[]{false, false};
            hasData[1] = mnt[1] != null;
            hasData[0] = !hasData[1] && mnt[0] != null;
            String[] dataLine = new String[]{STRINGS[31], STRINGS[13]};
            for (int i = 0; i < 2; ++i) {
                Book hnd = mnt[i];
                if (hnd != null || _push) {
                    Point3d proj1 = AppContext5.convert(hnd.getPosition(), hnd.getTransform(), this.getTransform());
                    String value = hnd.getName() + "\t" + Exporter.format(proj1);
                    this.setData(dataLine[i], value, hasData[i]);
                }
            }

        }
    }

    public void storeBooks(Book[] mnt, String text, boolean force) {
        this.writeBookData(mnt, false);
        this.setData(STRINGS[19], text, force);
    }

    public Bounds2 createRoute(Book mnt, Point3d export) {
        if (mnt == null) {
            return null;
        } else {
            Context4 proj = mnt.getContext();
            if (proj != null && !proj.isDisposed() && proj.isLoaded()) {
                if (export == null) {
                    if (this.getOrigin() == null) {
                        Log.logger.error(STRINGS[2] + this.getQualifiedName() + STRINGS[21]);
                        return null;
                    }

                    export = new Point3d(this.getOrigin());
                }

                Bounds2 routeStartRouteEndStruct = new Bounds2();
                routeStartRouteEndStruct.book = mnt;
                routeStartRouteEndStruct.distance = null;
                routeStartRouteEndStruct.position = export;
                routeStartRouteEndStruct.transform = this.getTransform();
                return routeStartRouteEndStruct;
            } else {
                return null;
            }
        }
    }

    public void dropToGround() {
        AppContext3 context = AppContext3.getInstance();
        if (!this.isDrawnInMap()) {
            this.setDrawnInMap(true, true);
        }

        Index procL = this.getIndex();
        if (procL != null && procL.getTree() != null) {
            ErrorAccumulator fullBounds = this.getBounds();
            if (!ErrorAccumulator.isValid(fullBounds)) {
                return;
            }

            Context[] nearestGM = new Context[]{null};
            Distance distance = new Distance(Double.POSITIVE_INFINITY);
            procL.getTree().forEachNode((gm) -> {
                ErrorAccumulator candidateBounds = gm.getBounds();
                if (gm.getPointCount() > 0 && ErrorAccumulator.isValid(candidateBounds) && fullBounds.intersects(candidateBounds)) {
                    double tmpd = candidateBounds.getMin().y;
                    if (tmpd < distance.get()) {
                        distance.set(tmpd);
                        nearestGM[0] = gm;
                    }
                }

                return true;
            });
            Context gm1 = nearestGM[0];
            if (gm1 == null) {
                MarkerView view = CollectionUtils.mapOrDefault(context.getActiveView(), v -> v instanceof MarkerView ? (MarkerView) v : null, null);
                if (view != null) {
                    gm1 = view.getContext();
                }
            }

            if (gm1 == null) {
                return;
            }

            ErrorAccumulator bounds = this.getBounds();
            if (!ErrorAccumulator.isValid(bounds)) {
                String errMsg = MessageFormat.format(STRINGS[1], this.getQualifiedName());
                Log.logger.error(errMsg);
                return;
            }

            Point3d toPoint = bounds.getCenter();
            AppContext2 doc1 = AppContext2.getInstance();
            AppContext2.getInstance().clearSelection();
            doc1.select(gm1);
            Context4 pl1 = AppContext5.contextOf((Object)gm1);
            if (context.getActiveView() != null) {
                context.getActiveView().moveTo(gm1, toPoint, this.getTransform(), true);
            }

            pl1.getIndex().getTree().add(gm1);
            AppContext2.getInstance().reselect(this);
        }
    }

    public abstract void export(List<String> lines, int indent, SceneNode2 root, Matrix4 matrix, String prefix, boolean full);

    public abstract void exportColors(List<String> lines, int indent, SceneNode2 root, ArrayList<Color> colors, Matrix4 matrix);

    public List<Pair<String, String>> getAttributes(String label) {
        return null;
    }

    protected SceneNode2() {
        super(null);
    }

    public static void setSharedFrames(Session[] frames) {
        sharedFrames = frames;
    }

    public static Session[] getSharedFrames() {
        return sharedFrames;
    }

}
