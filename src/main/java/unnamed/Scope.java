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
public abstract class Scope extends SceneNode implements Editor {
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
        if (access != null && access != transform && access.hasMatrix()) {
            access.getMatrix(false).transform(q);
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
}
