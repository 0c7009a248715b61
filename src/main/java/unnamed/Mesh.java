package unnamed;

import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

/**
 * A solid shape item placed in a point-cloud context: a centre, an orientation and a size (the
 * half-extent {@link #dimension}, scaled by the unit scale), its bounds, its style (colours, fill,
 * outline), named values and properties, and how the user edits it through handles. Subclasses give the
 * shape (e.g. {@link MeshNode}, a sphere); the base behaves as the box of its half-extent.
 */
public class Mesh extends Element2 implements Solid {
    /** The half-extent in local units. */
    protected float dimension;
    protected boolean hasDimension;
    protected DataBuffer2 localBounds = new DataBuffer2();
    protected DataBuffer2 worldBounds = new DataBuffer2();
    /** The radius of the sphere around the shape, for quick tests. */
    protected float boundRadius;
    /** The edit step the user is in (2: editing a handle). */
    protected int editState;
    /** The key of the entry the shape's position is given in (see {@link Filter#getEntry}). */
    protected String entryKey = "entry";

    private final AppContext2 appContext;
    private final Context2 parent;
    private final Point3f center = new Point3f();
    private Matrix42 orientation = MatrixUtil.defaultOrientation();
    private final Map<String, Object> values = new HashMap<>();
    private final Map<Property, Object> properties = new LinkedHashMap<>();
    private String name = "";
    private String note = "";
    private Double labelValue;
    private String styleName = "default";
    private String lineStyle = "solid";
    private String pointStyle = "dot";
    private DetailLevel detailLevel = DetailLevel.MEDIUM;
    private Color faceColor = Color.LIGHT_GRAY;
    private Color selectionColor = Color.ORANGE;
    private boolean filled = true;
    private boolean outlined = true;
    private boolean pickable = true;
    private boolean visible = true;
    private boolean hovered;
    private boolean finished;
    private int selectedIndex = -1;
    private float unitScale = 1;
    private Date created;
    private Session session;
    private PropertyBag settings = new PropertyBag();
    private Object itemEntry;
    private Document2 document;
    private Camera frame;
    private int geometryVersion;

    public Mesh() {
        this(null, null);
    }

    public Mesh(AppContext2 appContext, Context2 parent) {
        this.appContext = appContext;
        this.parent = parent;
    }

    /** Builds the mesh of a centre line inside a closed boundary: a shape centred on the line, as large as the boundary allows. */
    public static Mesh build(Route center, Surface boundary) {
        ErrorAccumulator c = center == null ? null : center.getBounds();
        ErrorAccumulator b = boundary == null ? null : boundary.getBounds();
        if (!ErrorAccumulator.isValid(c) || !ErrorAccumulator.isValid(b)) {
            return null;
        }
        MeshNode mesh = new MeshNode(AppContext2.getInstance(), null);
        mesh.setCenter(new Point3f(c.getCenter()));
        mesh.setDimension(0.5 * Math.min(b.getSizeX(), Math.min(b.getSizeY(), b.getSizeZ())), false);
        return mesh;
    }

    // ---- identity and state

    public int getTypeId() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name, boolean notify) {
        this.name = name == null ? "" : name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }

    public Double getLabelText() {
        return labelValue;
    }

    public void setLabel(Double value) {
        labelValue = value;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getCreated() {
        return created;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public PropertyBag getSettings() {
        return settings;
    }

    /** The settings the shape was stored with (a copy). */
    public PropertyBag getStoredSettings() {
        return new PropertyBag(settings);
    }

    public void setSettings(PropertyBag settings, boolean notify) {
        this.settings = settings == null ? new PropertyBag() : new PropertyBag(settings);
        if (notify) {
            rebuild();
        }
    }

    public Object getItemEntry() {
        return itemEntry;
    }

    public void setItemEntry(Object entry, boolean inherit, boolean notify) {
        itemEntry = entry;
    }

    public Document2 getDocument() {
        return document;
    }

    public void setDocument(Document2 document) {
        this.document = document;
    }

    public AppContext2 getAppContext() {
        return appContext != null ? appContext : AppContext2.getInstance();
    }

    /** The placed context the shape lies in (null when not placed). */
    public Context4 getContext() {
        return parent instanceof Context4 ? (Context4) parent : null;
    }

    /** The project context: as {@link #getContext()}. */
    public Context4 getProject() {
        return getContext();
    }

    public Camera getFrame() {
        return frame;
    }

    /** Shows the shape in the camera frame {@code frame} with the given styles. */
    public void setFrame(Camera frame, Object extra, String lineStyle, String pointStyle, DetailLevel detail, boolean notify) {
        this.frame = frame;
        this.lineStyle = lineStyle;
        this.pointStyle = pointStyle;
        this.detailLevel = detail;
        if (notify) {
            rebuild();
        }
    }

    // ---- named values and properties

    public Object getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, Object value, boolean notify) {
        values.put(key, value);
        if (notify) {
            rebuild();
        }
    }

    public void removeValue(String key, boolean notify) {
        if (values.remove(key) != null && notify) {
            rebuild();
        }
    }

    public Stream<Property> getPropertyKeys() {
        return Stream.of(ShapeKey.values());
    }

    public Map<Property, String> getUnitLabels() {
        Map<Property, String> m = new LinkedHashMap<>();
        m.put(ShapeKey.RADIUS, IconSpec.getText("Radius", new Object[0]));
        return m;
    }

    public Map<Property, String> getVisibleUnits() {
        Map<Property, String> m = new LinkedHashMap<>();
        addVisibleUnit(ShapeKey.RADIUS, m);
        return m;
    }

    /** Shows {@code first} and {@code second} with their units. */
    protected void addVisibleUnits(Map<Property, String> units, Property first, Property second) {
        addVisibleUnit(first, units);
        addVisibleUnit(second, units);
    }

    /** Shows {@code key} with the unit of its category. */
    protected void addVisibleUnit(Property key, Map<Property, String> units) {
        Object v = getAttribute(key);
        units.put(key, v instanceof Measure ? String.valueOf(((Measure<?>) v).getUnit()) : "");
    }

    public ToggleState getAttributeAccess(Property key, Object value) {
        return ToggleState.ENABLED;
    }

    public Object getAttribute(Property key) {
        if (key == ShapeKey.RADIUS) {
            return getRadius(false);
        }
        return properties.get(key);
    }

    public boolean setAttribute(Property key, Object value, boolean undoable) {
        if (key == ShapeKey.RADIUS && value instanceof Number) {
            setDimension(((Number) value).doubleValue() / getUnitScale(), undoable);
            return true;
        }
        properties.put(key, value);
        return true;
    }

    /** Stores a property value ({@code notify}: rebuild the shape). */
    public void setProperty(Property key, Object value, boolean notify, boolean undoable, boolean merge) {
        properties.put(key, value);
        if (notify) {
            rebuild();
        }
    }

    /** Keeps a measured quantity (area, volume) of the shape. */
    public void setQuantity(Property key, Quantity<?> quantity) {
        properties.put(key, quantity);
    }

    // ---- placement and size

    public float getUnitScale() {
        return unitScale;
    }

    public void setUnitScale(float scale) {
        unitScale = scale;
        updateBounds();
    }

    public Point3f getCenter() {
        return new Point3f(center);
    }

    public void setCenter(Point3f c) {
        center.set(c);
        updateBounds();
    }

    public Geometry2.Layout getPosition() {
        return new Geometry2.Layout(center.x, center.y, center.z);
    }

    public void setPosition(float x, float y, float z) {
        setCenter(new Point3f(x, y, z));
    }

    public void setPosition(Tuple3d p) {
        setCenter(new Point3f(p));
    }

    /** Places the shape so that its {@code placement} point (its centre) is at {@code p}. */
    public void moveTo(Placement placement, Point3f p) {
        setCenter(p);
    }

    public Matrix42 getOrientation() {
        return new Matrix42(orientation);
    }

    public void setOrientation(Matrix42 m) {
        orientation = m == null ? MatrixUtil.defaultOrientation() : new Matrix42(m);
        orientation.setTranslation(new Vector3d());
    }

    /** Local to context: the orientation, then the move to the centre. */
    public Matrix42 getTransform() {
        Matrix42 m = getOrientation();
        m.setTranslation(new Vector3d(center.x, center.y, center.z));
        return m;
    }

    public Matrix42 getLocalTransform() {
        return getTransform();
    }

    public Matrix42 getInverseTransform() {
        return MatrixUtil.invert(getTransform());
    }

    public float getRadius(boolean relative) {
        return relative ? dimension : dimension * getUnitScale();
    }

    public void setDimension(double d, boolean undoable) {
        dimension = (float) Math.abs(d);
        hasDimension = true;
        updateBounds();
    }

    public void setExtent(double d, boolean undoable) {
        setDimension(d, undoable);
    }

    /** Sets the size from a width and a height: half the larger. */
    public void setDimensions(double width, double height) {
        setDimension(0.5 * Math.max(width, height), false);
    }

    public boolean hasPhysicalSize() {
        return false;
    }

    public boolean isValid() {
        return hasDimension;
    }

    public int getStage() {
        return 0;
    }

    /** The box of the half-extent around the centre. */
    public void updateBounds() {
        localBounds = new DataBuffer2();
        worldBounds = new DataBuffer2();
        float s = dimension;
        localBounds.include(-s, -s, -s);
        localBounds.include(s, s, s);
        float r = getRadius(false);
        worldBounds.include(center.x - r, center.y - r, center.z - r);
        worldBounds.include(center.x + r, center.y + r, center.z + r);
        boundRadius = (float) Math.sqrt(3) * r;
        updateGeometry();
    }

    public double getSphereVolume() {
        double s = 2 * getRadius(false);
        return s * s * s;
    }

    public float getScale() {
        return getRadius(true);
    }

    public boolean parseSettings(String text) {
        return text == null || text.isEmpty();
    }

    public void onSettingsChanged(Object change, Filter reason) {
        rebuild();
    }

    /** Reads "key=value" lines: position "x y z" and dimension. */
    public void loadFromLines(List<String> data, Filter reason) {
        for (String line : data) {
            String[] p = line.split("=", 2);
            if (p.length == 2 && p[0].trim().equals("position")) {
                setPosition(Exporter.parsePoint(p[1], null));
            } else if (p.length == 2 && p[0].trim().equals("dimension")) {
                dimension = Float.parseFloat(p[1].trim());
                hasDimension = true;
            }
        }
        updateBounds();
        finishLoading(true);
    }

    public void finishLoading(boolean ok) {
        finished = ok;
    }

    public void finish() {
        finished = true;
        updateBounds();
    }

    public boolean isFinished() {
        return finished;
    }

    /** Marks the shape for drawing again. */
    public void rebuild() {
        updateGeometry();
    }

    /** Invalidates the drawn geometry. */
    public void updateGeometry() {
        geometryVersion++;
    }

    public int getGeometryVersion() {
        return geometryVersion;
    }

    // ---- style

    public String getStyleName() {
        return styleName;
    }

    public String getLineStyle() {
        return lineStyle;
    }

    public String getPointStyle() {
        return pointStyle;
    }

    public DetailLevel getDetailLevel() {
        return detailLevel;
    }

    public Color getFaceColor() {
        return faceColor;
    }

    public void setFillColor(Color color, boolean notify) {
        faceColor = color;
        if (notify) {
            rebuild();
        }
    }

    public Color getSelectionColor() {
        return selectionColor;
    }

    /** The colour the shape is drawn in on {@code canvas}: the selection colour while selected. */
    public Color getColorFor(Canvas canvas) {
        return selectedIndex >= 0 ? selectionColor : faceColor;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean isOutlined() {
        return outlined;
    }

    public boolean isPickable() {
        return pickable;
    }

    public boolean isVisibleInScene() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isHovered(Canvas canvas, boolean handles, boolean body) {
        return hovered;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean isResizable() {
        return false;
    }

    public boolean isRotatable() {
        return false;
    }

    public boolean isFlat() {
        return false;
    }

    public boolean canDelete() {
        return true;
    }

    public boolean canBeMoved(Labels labels, AppearanceFactory factory) {
        return true;
    }

    // ---- geometry tests

    /** Inside the box of the half-extent. */
    public boolean containsPoint(double x, double y, double z) {
        return worldBounds.contains(x, y, z);
    }

    @Override
    public boolean test(Sample s) {
        return containsPoint(s.getX(), s.getY(), s.getZ());
    }

    public double getDistance(double x, double y, double z) {
        return VectorMath.distance(x, y, z, center.x, center.y, center.z) - getRadius(false);
    }

    /** Where the ray meets the sphere around the shape; null if it misses. */
    public GeoPoint intersect(Point3d origin, Vector3d direction) {
        return SphereFitter.intersectRay(new Geometry2.Layout(origin), new Geometry2.Translation(direction), getPosition(),
                boundRadius);
    }

    public boolean intersectsBox(DataBuffer2 b) {
        return b != null && worldBounds.intersects(b);
    }

    // ---- handles and editing

    public int getHandleCount() {
        return 1;
    }

    public Point3f getHandlePosition(int index, boolean worldSpace) {
        return index == 0 ? (worldSpace ? new Point3f(Context4.toWorld(getCenter(), getContext())) : getCenter()) : null;
    }

    /** The handle shown within {@code size} pixels of (x, y); -1 if none. */
    public int getHitIndex(int x, int y, AppearanceFactory factory, Point3d offset, double size) {
        List<Point3f> pts = new ArrayList<>();
        for (int i = 0; i < getHandleCount(); i++) {
            Point3f p = getHandlePosition(i, false);
            pts.add(p == null ? getCenter() : p);
        }
        return HitTester.hit(x, y, pts, null, factory, size);
    }

    public void handleClick(Labels labels, AppearanceFactory factory, Point3d pick, Vector3d eye, NodeEntry entry,
            boolean remove) {
        setPosition(Context4.toLocal(pick, getContext()));
    }

    public void handleHandleDrag(Labels labels, AppearanceFactory factory, Point3d pick, int index, NodeEntry entry,
            boolean remove) {
        if (index == 0) {
            setPosition(Context4.toLocal(pick, getContext()));
        }
    }

    public boolean handleKeyAction(String key, Labels labels, AppearanceFactory factory, Details2 details, int sel,
            int handle, Point3d point, boolean activate, NodeEntry entry) {
        return false;
    }

    public boolean handleDragStart(Labels labels, AppearanceFactory factory, Details2 details, int sel, int handle,
            Point3d point, boolean activate, NodeEntry entry) {
        editState = 2;
        return true;
    }

    public boolean handleDragEnd(Labels labels, AppearanceFactory factory, Details2 details, int sel, int handle,
            Point3d point, boolean activate, NodeEntry entry) {
        editState = 0;
        return true;
    }

    public boolean handleClickAction(Labels labels, AppearanceFactory factory, Details2 details, int sel, int handle,
            Point3d point, boolean activate, NodeEntry entry) {
        if (point == null) {
            return false;
        }
        handleClick(labels, factory, point, null, entry, false);
        return true;
    }

    /** Records the shape as created now. */
    public void createItem() {
        created = new Date();
    }

    // ---- output

    public Object getSelectionInfo() {
        List<String> l = new ArrayList<>();
        l.add(getDisplayName());
        return l;
    }

    public List<String> getDescriptionLines() {
        List<String> l = new ArrayList<>();
        l.add(getDisplayName());
        l.add("position=" + Exporter.formatPoint(getCenter()));
        l.add("dimension=" + dimension);
        return l;
    }

    public List<String> getInfoLines(Matrix4 local, String format, String comment) {
        List<String> l = new ArrayList<>();
        l.add(getDisplayName() + (comment == null ? "" : " " + comment));
        l.add(formatCenter(getCenter(), local, null));
        return l;
    }

    /** The point as "x y z" ({@code local}: the matrix to give it in, or null). */
    protected String formatCenter(Point3f p, Matrix4 local, Object unused) {
        Point3d q = new Point3d(p.x, p.y, p.z);
        if (local != null) {
            local.transform(q);
        }
        return Exporter.formatPoint(new Point3f(q));
    }

    /** The render geometry; the base has none. */
    public Group2 getRenderGeometry() {
        return null;
    }

    public Group2 buildRender(boolean pickable, boolean visible, double scene, int level, double scale, boolean gizmo,
            boolean copy) {
        return getRenderGeometry();
    }

    /** The 3D node of the shape; the base has none. */
    public BranchGroup buildNode3D(AppearanceFactory factory) {
        return null;
    }

    /** Draws the centre handle. */
    public void paintHandles(AppearanceFactory factory, Graphics2D g) {
        Painter.drawHandle(Context4.toWorld(getCenter(), getContext()), 6, factory, g, Color.WHITE, Color.DARK_GRAY,
                true, true, Colors.normalComposite);
    }

    /** Draws the corners of the bounds (debugging). */
    protected void drawBase(AppearanceFactory factory, Graphics2D g) {
        if (!worldBounds.isEmpty()) {
            for (Point3f c : worldBounds.getCorners(false)) {
                Painter.drawHandle(new Point3d(c.x, c.y, c.z), 3, factory, g, Color.RED, null, true, false, null);
            }
        }
    }

    /** Writes the name beside the centre. */
    protected void drawOverlay(AppearanceFactory factory, Graphics2D g) {
        if (!name.isEmpty()) {
            Painter.drawLabel(Context4.toWorld(getCenter(), getContext()), name, false, false, null, null, 8, 0, 2, null,
                    factory, g, true);
        }
    }

    /** Splitting needs a shape; the base gives no parts. */
    public BaseModel createSplitParts(List<Flags> flags, List<SplitConstraint> extra, boolean smooth, int boundaryCount,
            Map<Folder, Folder> solidMap, int depth) {
        return null;
    }
}
