package unnamed;

import geometry.Dimension2;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import org.jogamp.java3d.Canvas3D;

/**
 * A node of the scene tree with its own scope: an id, a transform into its parent, bounds, an origin,
 * data entries, property values, links and its selection, visibility and edit state. Scene objects
 * ({@link SceneNode2}) build on it; the abstract members are what each kind of object renders and picks.
 */
public abstract class Scope extends SceneNode implements Editor, ConfigNode, ItemParent {
    private static final AtomicLong IDS = new AtomicLong();

    protected long id = IDS.incrementAndGet();
    protected AccessRight transform;
    protected String key;
    protected ErrorAccumulator bounds;
    protected ErrorAccumulator localBounds;
    protected Point3f origin;
    protected Matrix4 localTransform;
    protected boolean readOnly;
    protected boolean selected;
    protected boolean hidden;
    protected boolean disabled;
    protected float fade = 1f;
    protected int currentHandleIndex = -1;
    protected ItemEditor editor;
    protected Index index;
    protected Options3 settings;
    protected PropertyBag transformContainer = new PropertyBag();
    protected final Map<String, String> data = new LinkedHashMap<>();
    protected final Map<Property, Object> propertyValues = new LinkedHashMap<>();
    protected final Map<String, Entry> links = new LinkedHashMap<>();

    protected Scope(Scope parent) {
        if (parent != null) {
            parent.addChild(this);
            this.transform = parent.transform;
            this.editor = parent.editor;
        }
    }

    @Override
    public Scope getParent() {
        return parent instanceof Scope ? (Scope) parent : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** Coordinate system of this node (null: the world's). */
    public AccessRight getTransform() {
        return transform;
    }

    public void setTransform(AccessRight transform) {
        this.transform = transform;
    }

    public String getKey() {
        return key != null ? key : getName();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ErrorAccumulator getBounds() {
        return bounds;
    }

    /** The centre of the node's bounds (its origin while it has no valid bounds). */
    public Point3d getCenter() {
        ErrorAccumulator b = getBounds();
        return ErrorAccumulator.isValid(b) ? new Point3d(b.getCenter()) : getOrigin() == null ? new Point3d() : new Point3d(getOrigin());
    }

    public void setBounds(ErrorAccumulator bounds) {
        this.bounds = bounds;
    }

    /** Bounds in the node's own coordinates (its full bounds when none are kept apart). */
    public ErrorAccumulator getLocalBounds() {
        return localBounds != null ? localBounds : bounds;
    }

    public void setLocalBounds(ErrorAccumulator localBounds) {
        this.localBounds = localBounds;
    }

    /** Bounds used for searching near the node. */
    public ErrorAccumulator getExtendedBounds() {
        return getBounds();
    }

    public ErrorAccumulator getErrorAccumulator() {
        return getBounds();
    }

    /** Sets the origin from a point given in the coordinate system {@code access} (null: this node's). */
    public void setOrigin(org.jogamp.vecmath.Tuple3d p, AccessRight access, boolean notify) {
        Point3d q = new Point3d(p);
        if (access != null && access != transform) {
            if (access.hasMatrix()) {
                access.getMatrix(false).transform(q);
            }
            if (transform != null) {
                transform.getInverse(false).transform(q);
            }
        }
        origin = new Point3f(q);
        if (notify) {
            setModified(true);
        }
    }

    /** Moves the node to a position (its origin). */
    public void setPosition(Point3d p) {
        setOrigin(p, null, true);
    }

    public Options3 getSettings() {
        return settings;
    }

    public void setSettings(Options3 settings) {
        this.settings = settings;
    }

    public Point3f getOrigin() {
        return origin;
    }

    public void setOrigin(Point3f origin) {
        this.origin = origin;
    }

    /** Transform from the node into its coordinate system (null: identity). */
    public Matrix4 getLocalTransform() {
        return localTransform;
    }

    public void setLocalTransform(Matrix4 localTransform) {
        this.localTransform = localTransform;
    }

    public Matrix4 getInverseLocalTransform() {
        if (localTransform == null) {
            return null;
        }
        Matrix4 inverse = new Matrix4(localTransform);
        inverse.invert();
        return inverse;
    }

    /** Applies a transform to the node's local transform and records it in the given properties. */
    public void applyTransform(Matrix4 t, PropertyBag properties, boolean translate, boolean rotate,
            boolean save, boolean notify) {
        if (t == null) {
            return;
        }
        Matrix4 m = new Matrix4(t);
        if (!rotate) {
            m.setRotationScale(new org.jogamp.vecmath.Matrix3d(1, 0, 0, 0, 1, 0, 0, 0, 1));
        }
        if (!translate) {
            m.setTranslation(new org.jogamp.vecmath.Vector3d());
        }
        if (localTransform == null) {
            localTransform = m;
        } else {
            m.mul(localTransform);
            localTransform = m;
        }
        if (save && properties != null) {
            properties.put("transform", new Matrix4(localTransform));
        }
        if (notify) {
            setModified(true);
        }
    }

    public PropertyBag getTransformContainer() {
        return transformContainer;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** Fades the node towards the given opacity; the step taken is the share {@code dt} of the way. */
    public void applyEffect(float fade, double x, double viewType, BackgroundTask task, float dt, boolean force) {
        float step = force ? 1f : Math.max(0f, Math.min(1f, dt));
        this.fade += (fade - this.fade) * step;
        setModified(true);
    }

    public float getFade() {
        return fade;
    }

    public void setCurrentHandleIndex(int index) {
        this.currentHandleIndex = index;
    }

    public ItemEditor getEditor() {
        return editor;
    }

    public void setEditor(ItemEditor editor) {
        this.editor = editor;
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public Object getAttribute(String name) {
        return getAttributes() == null ? null : getAttributes().get(name);
    }

    public void setAttribute(String name, Object value, boolean notify) {
        getAttributes().put(name, value);
        if (notify) {
            setModified(true);
        }
    }

    public void setProperty(String name, String value, boolean notify) {
        putProperty(name, value);
        if (notify) {
            setModified(true);
        }
    }

    /** Stores a data entry; a persisted one marks the node modified. */
    public void setData(String name, String value, boolean persist) {
        data.put(name, value);
        if (persist) {
            setModified(true);
        }
    }

    public String getData(String name) {
        return data.get(name);
    }

    public void resetData(String name, boolean persist) {
        if (data.remove(name) != null && persist) {
            setModified(true);
        }
    }

    /** A configuration value: the data entry {@code key}. */
    @Override
    public Object getValue(String key) {
        return data.get(key);
    }

    @Override
    public void setValue(String key, Object value, boolean modify) {
        setData(key, value == null ? null : String.valueOf(value), modify);
    }

    /** A meta import is kept as the data entry "import.<name>" holding its source. */
    @Override
    public void addMetaImport(String name, String source, boolean enabled) {
        if (enabled) {
            setData("import." + name, source, true);
        }
    }

    public Entry findLink(String name) {
        return links.get(name);
    }

    public void addLink(String name, Entry link) {
        links.put(name, link);
    }

    /** The properties this node offers in a property editor. */
    public Stream<Property> properties() {
        return propertyValues.keySet().stream();
    }

    public Object getProperty(Property property) {
        return propertyValues.get(property);
    }

    public String getPropertyText(Property property) {
        Object v = getProperty(property);
        return v == null ? "" : v.toString();
    }

    /** Sets a property value; returns whether it changed. */
    public boolean setProperty(Property property, Object value, boolean forced) {
        Object old = propertyValues.put(property, value);
        boolean changed = forced || (old == null ? value != null : !old.equals(value));
        if (changed) {
            setModified(true);
        }
        return changed;
    }

    /** Adds the context-menu entries of {@code node} (this node) to {@code lane}. */
    public void addMenuItems(Lane lane, SceneNode2 node) {
        MenuFactory.addDrawnItems(lane.getItems(), node);
        MenuFactory.addDrawnInMapItems(lane.getItems(), node);
        if (node instanceof Assembly) {
            MenuFactory.add3DItems(lane.getItems(), (Assembly) node);
            MenuFactory.addModeItems(lane.getItems(), (Assembly) node);
        }
    }

    /** Sets a property by key (a {@link Property}) without forcing; returns whether it changed. */
    public boolean setProperty(PropertyKey key, Object value) {
        return key instanceof Property && setProperty((Property) key, value, false);
    }

    /** Help page for a property; plain scope properties have none. */
    public String getHelpUrl(Property property, HelpSource source) {
        return null;
    }

    public AccessMode getAccessMode(Property property, Object historyOperation) {
        return getDefaultAccessMode();
    }

    public AccessMode getDefaultAccessMode() {
        return readOnly ? AccessMode.READ_ONLY : AccessMode.ENABLED;
    }

    /** Adds the node's own menu entries; a plain scope adds none. */
    public boolean buildMenu(ActionGroup menu) {
        return false;
    }

    /** Hands a node event to the node's listeners. */
    /**
     * Adds a report line for each node below {@code node}, indented by depth: its name and, for an
     * anchor, its type, point count and colour (from {@code colors} by anchor number, when given).
     */
    public void appendReportLines(java.util.List<String> lines, int depth, SceneNode2 node,
            java.util.List<java.awt.Color> colors, Matrix4 transform) {
        int n = 0;
        for (SceneNode c : node.getChildren()) {
            StringBuilder b = new StringBuilder("  ".repeat(depth + 1)).append(c.getName());
            if (c instanceof Anchor) {
                Anchor a = (Anchor) c;
                b.append('\t').append(a.getType()).append('\t').append(a.getCount());
                java.awt.Color col = colors == null || colors.isEmpty() ? null : colors.get(n++ % colors.size());
                if (col != null) {
                    b.append('\t').append(String.format("#%06x", col.getRGB() & 0xffffff));
                }
            }
            lines.add(b.toString());
            if (c instanceof SceneNode2) {
                appendReportLines(lines, depth + 1, (SceneNode2) c, colors, transform);
            }
        }
    }

    /**
     * Adds, for each anchor below {@code node}, its label line and one line per point moved by
     * {@code matrix}, indented by depth; {@code unit} ends the label line.
     */
    public void appendDetailLines(java.util.List<String> lines, int depth, SceneNode2 node, Matrix4 matrix,
            String unit, boolean withPrefix) {
        int number = 0;
        String indent = "  ".repeat(depth + 1);
        for (SceneNode c : node.getChildren()) {
            if (c instanceof Anchor) {
                Anchor a = (Anchor) c;
                lines.add(indent + ExportUtils.formatLabel(a.getName(), ++number, node, withPrefix) + "\t" + unit);
                for (Point3f p : a.getVertices()) {
                    lines.add(indent + "  " + ExportUtils.formatPoint(new geometry.Layout(p), null, matrix, null));
                }
            }
            if (c instanceof SceneNode2) {
                appendDetailLines(lines, depth + 1, (SceneNode2) c, matrix, unit, withPrefix);
            }
        }
    }

    public abstract void dispatch(NodeEvent event);

    public abstract boolean isApplicable(Document2 document);

    public abstract boolean isReady();

    public abstract boolean isSelectable();

    public abstract void setHighlighted(boolean highlighted);

    public abstract void refreshSelection();

    public abstract boolean accepts(Interaction interaction);

    public abstract boolean isEditable();

    public abstract boolean isCompatible(Book book);

    public abstract int pickVertex(int x, int y, Canvas canvas, Point3d point, double tolerance);

    public abstract int pickEdge(int x, int y, Canvas canvas, Point3d point, double tolerance);

    public abstract int pickFace(int x, int y, Canvas canvas, Point3d point, double tolerance);

    public abstract int pick(int x, int y, Selection3 selection, Canvas canvas, Point3d point, Vector3d direction, double tolerance);

    public abstract int getElementCount();

    public abstract Dimension2 getLabelSize(int index, Canvas canvas);

    public abstract int getRenderMode(Canvas3D canvas);

    public abstract boolean hitTest(int x, int y, Canvas canvas);

    public abstract void rebuild();

    public abstract void render(int pass, Canvas3D canvas);

    public abstract boolean setSelectedVertexIndex(int vertexIndex);

    public abstract boolean setTimestamp(Date date);

    public abstract Date getTimestamp();

    public abstract Date getLatestDate();

    public abstract boolean handlesAction(Label label, Canvas canvas);

    public abstract void setModified(boolean modified);

    public abstract boolean isModified();

    public abstract void fireChange(Event event, boolean full, Object data);

    public abstract Point3f getVertex(int vertexIndex, boolean world);

    public abstract int getVertexCount();

    public abstract int getCurrentHandleIndex();

    public abstract Matrix42 copyLocalMatrix();

    public abstract Matrix42 copyParentMatrix();

    public abstract Matrix42 getLocalMatrix();

    public abstract Matrix42 getParentMatrix();

    public abstract void invalidateCache();

    public abstract boolean isActive();

    public abstract boolean activate(boolean active, boolean forced);

    public abstract Browser getHyperlink();

    public abstract boolean openHyperlink();

    public abstract void setLocalMatrix(Matrix42 m);

    /** The node's task: rebuilds its geometry and tells its views. */
    public void run() {
        rebuild();
        fireChange(Event.STRUCTURE_MODIFIED, false, null);
    }

    /** Menu entries for the node's children (each selects its child), for a menu at {@code placement}. */
    public java.util.List<MenuEntry2> getChildren(Placement placement) {
        java.util.List<MenuEntry2> out = new java.util.ArrayList<>();
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                out.add(new ActionEntry((SceneNode2) c, new Expression2(c.getName()), null, false));
            }
        }
        return out;
    }

    /** Tells the node's listeners that {@code property} changed (data keys "property" and "old"). */
    public void notifyPropertyChanged(Property property, Object oldValue) {
        PropertyBag data = new PropertyBag();
        data.put("property", property);
        data.put("old", oldValue);
        dispatch(new NodeEvent(EventKind.PROPERTY_CHANGED, null, data));
    }

    /** Whether the node takes handle mode {@code mode} now: it must be editable and shown. */
    public boolean canApplyMode(Mode2 mode, Canvas canvas) {
        return mode != null && !readOnly && !disabled && !hidden;
    }

    /** The node is selected when it is in the primary or the secondary selection. */
    public void applySelectionState(boolean primary, boolean secondary) {
        setSelected(primary || secondary);
    }

    /** Puts the pivot (the node's origin) at local point {@code p}; true when it moved. */
    public boolean movePivot(Point3f p, boolean notify) {
        if (p == null || p.equals(origin)) {
            return false;
        }
        setOrigin(new Point3f(p));
        if (notify) {
            setModified(true);
        }
        return true;
    }

    /** Moves the node so that the centre of its bounds comes to {@code center}. */
    public void moveCenter(geometry.PointValue center, boolean notify) {
        if (center == null || !ErrorAccumulator.isValid(getBounds())) {
            return;
        }
        Point3d c = new Point3d(getBounds().getCenter());
        Matrix4 t = new Matrix4();
        t.setIdentity();
        t.setTranslation(new org.jogamp.vecmath.Vector3d(center.getX() - c.x, center.getY() - c.y, center.getZ() - c.z));
        applyTransform(t, transformContainer, true, false, true, notify);
    }

    /** The distance of the node's bounds from point {@code p} (0 inside; infinite without bounds). */
    public double distanceFrom(org.jogamp.vecmath.Tuple3d p) {
        return boxDistance(getBounds(), p);
    }

    /** The node's bounds in the axes of {@code frame}. */
    public ErrorAccumulator getBoundsIn(CoordinateFrame frame) {
        ErrorAccumulator b = getBounds();
        ErrorAccumulator out = new ErrorAccumulator(frame);
        if (ErrorAccumulator.isValid(b)) {
            for (int i = 0; i < 8; i++) {
                out.addPoint(b.getCorner(i, false));
            }
        }
        return out;
    }

    // ---- relations to points and boxes of another frame: the matrix takes them into the node's frame

    /** Distance from a point to a box: 0 inside, infinite for no box. */
    protected static double boxDistance(ErrorAccumulator box, org.jogamp.vecmath.Tuple3d p) {
        if (!ErrorAccumulator.isValid(box)) {
            return Double.POSITIVE_INFINITY;
        }
        Point3d lo = box.getMin();
        Point3d hi = box.getMax();
        double dx = Math.max(0, Math.max(lo.x - p.x, p.x - hi.x));
        double dy = Math.max(0, Math.max(lo.y - p.y, p.y - hi.y));
        double dz = Math.max(0, Math.max(lo.z - p.z, p.z - hi.z));
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    private static Point3d moved(double x, double y, double z, Matrix4 m) {
        Point3d p = new Point3d(x, y, z);
        if (m != null) {
            m.transform(p);
        }
        return p;
    }

    /** Distance within which a point counts as near the node. */
    protected static final double NEAR_DISTANCE = 0.5;

    public boolean containsPointIn(double x, double y, double z, Matrix4 m) {
        return boxDistance(getBounds(), moved(x, y, z, m)) == 0;
    }

    public boolean containsPositionIn(org.jogamp.vecmath.Tuple3d p, Matrix4 m) {
        return containsPointIn(p.x, p.y, p.z, m);
    }

    public boolean isNearPointIn(double x, double y, double z, Matrix4 m) {
        return boxDistance(getBounds(), moved(x, y, z, m)) <= NEAR_DISTANCE;
    }

    public double distanceIn(org.jogamp.vecmath.Tuple3d p, Matrix4 m) {
        return distanceCoordsIn(p.x, p.y, p.z, m);
    }

    public double distanceCoordsIn(double x, double y, double z, Matrix4 m) {
        return boxDistance(getBounds(), moved(x, y, z, m));
    }

    /** Distance from the centre of the node's bounds (infinite without bounds). */
    public double measureIn(org.jogamp.vecmath.Tuple3d p, Matrix4 m) {
        return measureCoordsIn(p.x, p.y, p.z, m);
    }

    public double measureCoordsIn(double x, double y, double z, Matrix4 m) {
        ErrorAccumulator b = getBounds();
        return ErrorAccumulator.isValid(b) ? b.getCenter().distance(moved(x, y, z, m)) : Double.POSITIVE_INFINITY;
    }

    /** Whether the box lies inside the node's bounds. */
    public boolean containsBoundsIn(ErrorAccumulator box, Matrix4 m) {
        if (!ErrorAccumulator.isValid(box)) {
            return false;
        }
        for (int i = 0; i < 8; i++) {
            Point3d c = box.getCorner(i, false);
            if (!containsPointIn(c.x, c.y, c.z, m)) {
                return false;
            }
        }
        return true;
    }

    private static ErrorAccumulator movedBox(ErrorAccumulator box, Matrix4 m) {
        ErrorAccumulator out = new ErrorAccumulator();
        if (ErrorAccumulator.isValid(box)) {
            for (int i = 0; i < 8; i++) {
                Point3d c = box.getCorner(i, false);
                out.addPoint(moved(c.x, c.y, c.z, m));
            }
        }
        return out;
    }

    /** Whether the box comes within {@link #NEAR_DISTANCE} of the node's bounds. */
    public boolean isBoundsNearIn(ErrorAccumulator box, Matrix4 m) {
        return movedBox(box, m).expand(NEAR_DISTANCE).intersects(getBounds());
    }

    /** Whether the node's bounds lie inside the box. */
    public boolean isBoundsInsideIn(ErrorAccumulator box, Matrix4 m) {
        ErrorAccumulator b = getBounds();
        ErrorAccumulator moved = movedBox(box, m);
        return ErrorAccumulator.isValid(b) && moved.contains(b.getMin().x, b.getMin().y, b.getMin().z)
                && moved.contains(b.getMax().x, b.getMax().y, b.getMax().z);
    }

    /** The centre of the box in the node's frame, and its distance from the node's bounds. */
    public BoundsResult boundsCenterIn(ErrorAccumulator box, Matrix4 m) {
        if (!ErrorAccumulator.isValid(box)) {
            return null;
        }
        Point3d c = box.getCenter();
        Point3d p = moved(c.x, c.y, c.z, m);
        return new BoundsResult(p, boxDistance(getBounds(), p));
    }

    /** The corner of the box nearest the node's bounds, in the node's frame, and its distance from them. */
    public BoundsResult boundsCornerIn(ErrorAccumulator box, Matrix4 m) {
        BoundsResult best = null;
        for (int i = 0; ErrorAccumulator.isValid(box) && i < 8; i++) {
            Point3d c = box.getCorner(i, false);
            Point3d p = moved(c.x, c.y, c.z, m);
            double d = boxDistance(getBounds(), p);
            if (best == null || d < best.distance) {
                best = new BoundsResult(p, d);
            }
        }
        return best;
    }
}
