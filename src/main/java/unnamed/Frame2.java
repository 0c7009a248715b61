package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;

import annotations.NotNull;
import geometry.Layout;
import geometry.Matrix4;
import geometry.Point;
import geometry.Point3d;
import geometry.Point3f;
import geometry.ScenePoint;
import geometry.Transform;
import geometry.Translation;
import geometry.Vector3d;
import javafx.util.Pair;

/**
 * Base of the measured items of a structure (plates, arrows, solid shapes): an item of a
 * workspace ({@link #getTransform()} is the workspace's access, which maps it into the world)
 * with a name, type, section and free attributes, its state flags (dirty, locked, pinned,
 * hidden, selected, ...), its frames (source, local, fitted, base, camera) and size, and
 * editable properties by {@link PropertyKey}. The subclasses add geometry, scene building,
 * painting, picking and persistence; this class gives the shared state and the behaviour
 * that holds when a subclass adds nothing. Several methods are one operation under the
 * names that different subclasses use; each such alias hands on to one method.
 */
public abstract class Frame2 extends Anchor {
    /** Sections an item can be filed under. */
    public static String[] sections = new String[0];
    /** Tag names, their labels and the tag of new items. */
    public static String[] tagNames = new String[0];
    public static String[] tagLabels = new String[0];
    public static String defaultTag = "";

    protected AppContext3 context;

    private String category = "";
    private String section = "";
    private String comment = "";
    private String formatName = "";
    private String sourceKey = "";
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Map<PropertyKey, Object> values = new LinkedHashMap<>();

    private boolean pinned;
    private boolean deleted;
    private boolean stale;
    private int lockLevel = 2;
    private int state;
    private int selectedIndex = -1;
    private byte accessLevel = 2;
    private Viewport viewport;

    /** The metadata the item was made from, under the names the subclasses use. */
    protected PropertyBag metadata;
    protected PropertyBag properties;
    protected PropertyBag settings;
    protected PropertyBag dataSource;
    /** The item's names (the first is its label). */
    protected List<String> names = new ArrayList<>();

    protected CoordinateFrame sourceFrame;
    protected CoordinateFrame localFrame;
    protected CoordinateFrame baseFrame;
    protected CoordinateFrame fittedFrame;
    protected CoordinateFrame camera;
    protected CoordinateFrame initialCamera;
    protected List<Point3f> surfaceVertices = new ArrayList<>();
    protected List<ScenePoint> overlayPoints;
    protected List<Object> points;
    protected MapView fittedBoundary;

    protected double width;
    protected double height;
    protected double depth;
    protected double thickness;
    protected double sizeU;
    protected double sizeV;
    protected double margin;
    protected double extent;
    protected double lineWidth;
    protected int mode;
    protected int currentMode;
    protected int savedMode;
    protected int outlineId;
    protected int savedOutlineId;
    protected boolean dirty;
    protected boolean drawState;
    protected boolean fitted;

    protected Frame2() {
    }

    protected Frame2(AppContext3 context, AccessRight access) {
        initialize(context, access);
    }

    /** Binds the item to its application and workspace. */
    public void initialize(AppContext3 context, AccessRight access) {
        this.context = context;
        setTransform(access);
    }

    // ---- identity and texts

    public void setDisplayName(String text, boolean notify) {
        setLabel(text, notify);
    }

    public String getDisplayName() {
        return getLabel();
    }

    public String getTitleText() {
        return getTitle();
    }

    public String getDisplayText() {
        return getTitle();
    }

    public String getKind() {
        return getType();
    }

    public String getLocalizedType() {
        return getTypeTitle();
    }

    public String getTypeTitle() {
        return Messages.get(getType());
    }

    public String getShapeType() {
        return getType();
    }

    public String getTemplateType() {
        return getShapeType();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category == null ? "" : category;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section == null ? "" : section;
        markModified();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment;
    }

    public String getDescription() {
        return comment;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public String getBaseName() {
        return getName();
    }

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName == null ? "" : formatName;
    }

    public int getTypeId() {
        return 0;
    }

    public int getTypeCode() {
        return getTypeId();
    }

    public int getFormatIndex() {
        return 0;
    }

    /** {@code code} when it is the {@link ItemName#code} of the item's format name, else 1. */
    public int matchCode(int code) {
        return ItemName.code(getFormatName()) == code ? code : 1;
    }

    public int getDisplayOrder() {
        return 0;
    }

    /** Position of {@code name} among the item's names (-1 when it has none such). */
    public int orderOf(String name) {
        return names.indexOf(name);
    }

    /** 1 when {@code name} is one of the item's names, else 0. */
    public int validateName(String name) {
        return names.contains(name) ? 1 : 0;
    }

    public int validateNames() {
        return names.isEmpty() ? 0 : 1;
    }

    /** How many of the item's names start with {@code prefix}. */
    public int getCount(String prefix) {
        int n = 0;
        for (String s : names) {
            if (s.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    public int getRank(String name) {
        return orderOf(name);
    }

    protected ItemName mapName(ItemName key) {
        return key;
    }

    public String getJoinedName() {
        return String.join(" ", names);
    }

    public String getJoinedComment() {
        return comment;
    }

    public String getJoinedLabel() {
        return getLabel();
    }

    // ---- attributes and settings

    /** The attribute {@code key} as text, or null. */
    public String getAttribute(String key) {
        Object v = attributes.containsKey(key) ? attributes.get(key) : super.getAttribute(key);
        return v == null ? null : v.toString();
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** The attribute {@code key} as text ("" when unset). */
    public String getParam(String key) {
        Object v = attributes.get(key);
        return v == null ? "" : v.toString();
    }

    /** The attribute {@code key} as a number with three decimals, or its text. */
    public String formatParam(String key) {
        Object v = attributes.get(key);
        return v instanceof Number ? Config3.formatNumber(((Number) v).doubleValue()) : getParam(key);
    }

    public Object getMetaValue(String key) {
        return metadata != null ? metadata.get(key) : null;
    }

    public String getTag(String key) {
        return getParam(key);
    }

    public String getDetail(String key) {
        return getParam(key);
    }

    /** The label text of name {@code key}: its attribute, else its message. */
    public String getLabel(String key) {
        Object v = attributes.get(key);
        return v != null ? v.toString() : Messages.get(key);
    }

    public String getPropertyText(String key) {
        return getParam(key);
    }

    public Object getPropertyValue(String key) {
        return attributes.get(key);
    }

    /** The first attribute set among {@code key} and {@code fallbacks}, or "". */
    public Object resolve(String key, String... fallbacks) {
        if (attributes.get(key) != null) {
            return attributes.get(key);
        }
        for (String f : fallbacks) {
            if (attributes.get(f) != null) {
                return attributes.get(f);
            }
        }
        return "";
    }

    public String getGroupTag() {
        String t = getParam("tag");
        return t.isEmpty() ? defaultTag : t;
    }

    /** Takes the metadata bag the item is made from. */
    public void setMetadata(PropertyBag bag) {
        metadata = properties = settings = dataSource = bag;
        if (bag != null) {
            bag.forEach((k, v) -> attributes.put(String.valueOf(k), v));
        }
    }

    /** Applies the recorded values of a report as attributes. */
    public void applyProperties(Reporter report) {
        if (report != null) {
            for (Map.Entry<Object, Object> e : report.getEntries()) {
                attributes.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
    }

    public void load(Reporter report) {
        applyProperties(report);
    }

    /** Applies a settings mask when {@code active}. */
    public void applySettings(PropertyBag mask, boolean active) {
        if (active && mask != null) {
            mask.forEach((k, v) -> attributes.put(String.valueOf(k), v));
            markModified();
        }
    }

    // ---- editable properties

    public Stream<PropertyKey> getPropertyKeys() {
        return values.keySet().stream();
    }

    public Object getProperty(PropertyKey key) {
        return values.get(key);
    }

    /** Sets a property; true when it changed. */
    public boolean setProperty(PropertyKey key, Object value, boolean notify) {
        Object old = values.put(key, value);
        boolean changed = old == null ? value != null : !old.equals(value);
        if (changed) {
            markModified();
            if (notify) {
                notifyChanged();
            }
        }
        return changed;
    }

    public Stream<PropertyKey> getFields() {
        return getPropertyKeys();
    }

    public Object getField(PropertyKey key) {
        return getProperty(key);
    }

    public boolean setField(PropertyKey key, Object value, boolean notify) {
        return setProperty(key, value, notify);
    }

    /** The label of each property. */
    public Map<PropertyKey, String> getParameterNames() {
        Map<PropertyKey, String> m = new LinkedHashMap<>();
        getPropertyKeys().forEach(k -> m.put(k, k.getLabel()));
        return m;
    }

    /** The value of each property as text. */
    public Map<PropertyKey, String> getParameterValues() {
        Map<PropertyKey, String> m = new LinkedHashMap<>();
        getPropertyKeys().forEach(k -> m.put(k, String.valueOf(getProperty(k))));
        return m;
    }

    public Map<PropertyKey, String> getFrameLabels() {
        return getParameterNames();
    }

    public Map<PropertyKey, String> getFrameValues() {
        return getParameterValues();
    }

    public Map<PropertyKey, String> getFieldTitles() {
        return getParameterNames();
    }

    public Map<PropertyKey, String> getFieldValues() {
        return getParameterValues();
    }

    /** Name, type and property rows for reports. */
    public List<Pair<String, String>> getPropertyPairs(String project) {
        List<Pair<String, String>> rows = new ArrayList<>();
        rows.add(new Pair<>("name", getName()));
        rows.add(new Pair<>("type", getType()));
        Map<PropertyKey, String> values = getParameterValues();
        getParameterNames().forEach((k, v) -> rows.add(new Pair<>(v, values.get(k))));
        return rows;
    }

    public List<Pair<String, String>> getProperties(String project) {
        return getPropertyPairs(project);
    }

    public List<Pair<String, String>> getReportRows(String side) {
        return getPropertyPairs(side);
    }

    /** The attributes as "key=value" lines. */
    public List<String> getPropertyStrings() {
        List<String> lines = new ArrayList<>();
        attributes.forEach((k, v) -> lines.add(k + "=" + v));
        return lines;
    }

    /** Reads "key=value" lines back into the attributes. */
    public void loadPropertyStrings(List<String> lines, Filter filter) {
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                attributes.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }

    public List<String> getInfoLines() {
        return getPropertyStrings();
    }

    public void parseInfo(List<String> lines, Index index) {
        loadPropertyStrings(lines, null);
    }

    public List<String> getReferences() {
        return new ArrayList<>(names);
    }

    public void applyReferences(List<String> refs, Filter origin) {
        names = new ArrayList<>(refs);
    }

    // ---- bags

    /** Name, type, section and attributes into {@code bag} (a new one for null). */
    public PropertyBag fillProperties(String project, PropertyBag bag) {
        PropertyBag b = bag != null ? bag : new PropertyBag();
        attributes.forEach(b::put);
        b.put("name", getName());
        b.put("type", getType());
        b.put("section", getSection());
        return b;
    }

    public PropertyBag addProperties(String project, PropertyBag bag) {
        return fillProperties(project, bag);
    }

    /** The item's properties for an export, with its image region under "region" (a new one if none). */
    public PropertyBag buildExport(String template, PropertyBag parent) {
        PropertyBag b = fillProperties(template, parent);
        if (!(b.get("region") instanceof ImageRegion)) {
            b.put("region", new ImageRegion());
        }
        return b;
    }

    public PropertyBag createDrawData() {
        return fillProperties(null, null);
    }

    public PropertyBag createDataFrame() {
        return createDrawData();
    }

    public PropertyBag getMeasurements() {
        PropertyBag b = new PropertyBag();
        b.put("width", width);
        b.put("height", height);
        b.put("depth", depth);
        return b;
    }

    /** The item's state: its bag plus flags. */
    public PropertyBag saveState() {
        PropertyBag b = fillProperties(null, null);
        b.put("locked", isLocked());
        b.put("hidden", isHidden());
        b.put("pinned", pinned);
        return b;
    }

    public PropertyBag save() {
        return saveState();
    }

    public PropertyBag toBag() {
        return saveState();
    }

    public void restoreState(StateSnapshot snapshot, Transform transform) {
        invalidate();
    }

    // ---- persistence

    /** Writes what {@link #readData} reads: the name, the property lines and an empty line. */
    public void writeData(@NotNull OptionsBuilder builder) {
        try {
            java.io.DataOutputStream out = builder.openStream();
            out.writeUTF(getName() == null ? "" : getName());
            for (String line : getPropertyStrings()) {
                if (!line.isEmpty()) {
                    out.writeUTF(line);
                }
            }
            out.writeUTF("");
            markSaved();
        } catch (IOException e) {
            Log.logger.error("Cannot write item " + getName() + ": " + e);
        }
    }

    private void markSaved() {
        setModified(false);
        dirty = false;
    }

    /** Reads the item's name and attributes ("key=value" lines up to an empty line). */
    public boolean readData(DataInputStream in, String mainFolder, String projectFolder) {
        try {
            setName(in.readUTF());
            List<String> lines = new ArrayList<>();
            for (String l = in.readUTF(); !l.isEmpty(); l = in.readUTF()) {
                lines.add(l);
            }
            loadPropertyStrings(lines, null);
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot read item " + getName() + ": " + e);
            return false;
        }
    }

    public boolean read(DataInputStream in, String file, String version) {
        return readData(in, file, version);
    }

    public void finishLoading() {
        stale = false;
        invalidate();
    }

    // ---- state

    public void markModified() {
        setModified(true);
        dirty = true;
    }

    public void markModified(boolean notify) {
        markModified();
        if (notify) {
            notifyChanged();
        }
    }

    public void markChanged() {
        markModified(true);
    }

    /** Drops cached geometry so that it is rebuilt. */
    public void invalidate() {
        dirty = true;
        stale = true;
        invalidateCache();
    }

    public void clearCache(boolean all) {
        invalidate();
    }

    public void updateCache() {
        stale = false;
    }

    public void refreshView() {
        invalidate();
    }

    /** Records that the item changed, for its listeners. */
    public void notifyChanged() {
        markEvent(Event.STRUCTURE_MODIFIED, true);
    }

    /** Tells the item's listeners of {@code event}; with {@code invalidate} the cache is dropped too. */
    public void markEvent(Event event, boolean invalidate) {
        if (invalidate) {
            invalidate();
        }
        fireChange(event, invalidate, this);
    }

    /** Clears the item's transient state; its geometry counts as current again. */
    @Override
    public void resetState() {
        super.resetState();
        stale = false;
    }

    public boolean isStale() {
        return stale;
    }

    public boolean isRefreshable() {
        return !isHidden() && !deleted;
    }

    public void setTimestamp(Date time, boolean modify) {
        setTimestamp(time);
        if (modify) {
            setModified(true);
        }
    }

    public Date getStartDate() {
        return getCreated();
    }

    public Date getEndDate() {
        return getTimestamp();
    }

    public void commit() {
        markSaved();
        stale = false;
    }

    public int getLockLevel() {
        return isLocked() ? 0 : lockLevel;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned, boolean notify) {
        this.pinned = pinned;
        if (notify) {
            notifyChanged();
        }
    }

    public boolean isVisible() {
        return !isHidden();
    }

    public boolean isVisible(Object content) {
        return isVisible();
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
        if (deleted) {
            setHidden(true);
        }
    }

    /** Whether the item is selected in {@code viewport} (or, with {@code highlighted}, highlighted). */
    public boolean isSelected(Viewport viewport, boolean highlighted, boolean any) {
        return isSelected() || highlighted && isHighlighted();
    }

    public boolean canEdit(MeasurementOverlay overlay, Canvas canvas) {
        return isEditable();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatusCode() {
        return state;
    }

    public int getCheckState() {
        return validateNames();
    }

    public int getLevel(Object content) {
        return accessLevel;
    }

    /** Whether the user's access reaches {@code level} (0 none, 1 read, 2 write). */
    public boolean hasAccess(byte level) {
        return !deleted && accessLevel >= level;
    }

    public boolean hasLevel(byte level) {
        return hasAccess(level);
    }

    public boolean hasFeature(byte level) {
        return hasAccess(level);
    }

    public boolean supports(byte level) {
        return hasAccess(level) && isEditable();
    }

    public boolean canIsolate() {
        return isVisible();
    }

    /** Shows this item alone: hides nothing of its own, marks it selected. */
    public void isolate() {
        setSelected(true);
        setHidden(false);
    }

    public boolean hasSubItems() {
        return false;
    }

    public boolean isExportEnabled() {
        return isValid();
    }

    public boolean isLabelled() {
        return !getLabel().isEmpty();
    }

    public boolean hasMarkers() {
        return false;
    }

    public boolean isMapped() {
        return sourceFrame != null;
    }

    public boolean isTextured() {
        return false;
    }

    public boolean isFitted() {
        return fitted;
    }

    public boolean isPaired() {
        return false;
    }

    public boolean isAxisAligned() {
        return false;
    }

    public boolean isShowHandles() {
        return isSelected() && isEditable();
    }

    public boolean isPerspective() {
        return false;
    }

    public int getPageNumber() {
        return 1;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedCount() {
        return selectedIndex >= 0 ? 1 : 0;
    }

    public int getPivotIndex() {
        return selectedIndex;
    }

    public int getSubdivisionsIndex() {
        return selectedIndex;
    }

    public int getFitStatus() {
        return fitted ? 1 : 0;
    }

    // ---- workspace and frames

    /** The application the item belongs to. */
    public AppContext3 getNavigation() {
        return context;
    }

    public CoordinateFrame getBaseFrame() {
        return baseFrame != null ? baseFrame : localFrame;
    }

    public boolean hasFrame() {
        return getBaseFrame() != null;
    }

    public boolean hasFrameData() {
        return sourceFrame != null;
    }

    public CoordinateFrame getDefaultFrame() {
        return getBaseFrame();
    }

    public CoordinateFrame getFittedFrame() {
        return fittedFrame;
    }

    public CoordinateFrame getSurfaceFrame() {
        return localFrame;
    }

    public CoordinateFrame getImageFrame() {
        return sourceFrame;
    }

    public CoordinateFrame getInitialData() {
        return initialCamera;
    }

    public boolean hasInitialData() {
        return initialCamera != null;
    }

    public CoordinateFrame loadCamera() {
        return camera;
    }

    /** Frame {@code i}: 0 the source frame, 1 the local frame, 2 the fitted frame. */
    public CoordinateFrame frameAt(int i) {
        return i == 0 ? sourceFrame : i == 1 ? localFrame : fittedFrame;
    }

    public CoordinateFrame getFrameAt(int i) {
        return frameAt(i);
    }

    /** The frame aligned to axis {@code axis} (1 the fitted, else the local frame). */
    public CoordinateFrame getAlignedFrame(int axis) {
        return axis == 1 && fittedFrame != null ? fittedFrame : localFrame;
    }

    public void alignTo(CoordinateFrame target, double x, double y) {
        localFrame = target == null ? null : new CoordinateFrame(target);
        markModified();
    }

    public boolean buildFrame() {
        if (sourceFrame == null) {
            return false;
        }
        localFrame = new CoordinateFrame(sourceFrame);
        return true;
    }

    public void recomputeFrame() {
        updateBounds();
    }

    /** The origin of the item's base frame. */
    private Point origin() {
        CoordinateFrame f = getBaseFrame();
        return f == null ? new Point() : new Point(new Point3d(f.getOrigin()));
    }

    /** The origin of the item's base frame (the one its axes belong to). */
    public Point getOriginPoint() {
        return origin();
    }

    public Translation getAxisX() {
        CoordinateFrame f = getBaseFrame();
        return f == null ? new Translation(1, 0, 0) : new Translation(f.getXAxis());
    }

    public Translation getAxisY() {
        CoordinateFrame f = getBaseFrame();
        return f == null ? new Translation(0, 1, 0) : new Translation(f.getYAxis());
    }

    public Translation getAxisZ() {
        CoordinateFrame f = getBaseFrame();
        return f == null ? new Translation(0, 0, 1) : new Translation(f.getZAxis());
    }

    public Translation getNormal() {
        return getAxisZ();
    }

    public Translation getBaseNormal() {
        return getNormal();
    }

    public Vector3d getDirection() {
        return new Vector3d(getAxisZ());
    }

    public Geometry2.Translation getTranslation() {
        return new Geometry2.Translation(origin());
    }

    public Point3f getCenterPoint() {
        return new Point3f(origin());
    }

    public Point3d getCenter() {
        return new Point3d(origin());
    }

    /** Where the item's marker is drawn: its centre. */
    public Point3d getMarkerShape() {
        return getCenter();
    }

    public int getMarkerStyle() {
        return 0;
    }

    // ---- geometry

    public double getBoundWidth() {
        return width;
    }

    public double getBoundHeight() {
        return height;
    }

    public double getExtentU() {
        return sizeU;
    }

    public double getExtentV() {
        return sizeV;
    }

    public double getValue() {
        return Math.max(width, height);
    }

    public double getAngle() {
        return 0;
    }

    public double getScale() {
        return 1;
    }

    public double getOffsetStep() {
        return thickness > 0 ? thickness : 0.01;
    }

    public double getGapDistance() {
        return 0;
    }

    /** "width x height" with three decimals. */
    public String getDisplaySize() {
        return Config3.formatNumber(width) + " x " + Config3.formatNumber(height);
    }

    public String getOrientation() {
        Translation n = getNormal();
        return Config3.formatNumber(n.x) + ", " + Config3.formatNumber(n.y) + ", " + Config3.formatNumber(n.z);
    }

    public String getOrientationLabel() {
        return getOrientation();
    }

    public String getBaseDepthText() {
        return Config3.formatNumber(depth);
    }

    public String getBaseOffsetText() {
        return Config3.formatNumber(thickness);
    }

    public String getScaleText() {
        return Config3.formatNumber(getScale());
    }

    public String getLimitText() {
        return Config3.formatNumber(getValue());
    }

    /** Points of the item's head and tail polylines (the vertices unless a subclass has others). */
    public List<Point3f> getHeadPoints() {
        return getVertices();
    }

    public List<Point3f> getTailPoints() {
        return new ArrayList<>();
    }

    public List<Point3f> getBaseCorners() {
        return getVertices();
    }

    public Point3f getVertex(int i) {
        return getVertices().get(i);
    }

    public int getPointCount() {
        return overlayPoints != null ? overlayPoints.size() : getVertices().size();
    }

    public List<ScenePoint> getOutlinePoints() {
        return overlayPoints != null ? overlayPoints : new ArrayList<>();
    }

    public List<ScenePoint> getPathPoints() {
        return getOutlinePoints();
    }

    /** The vertices moved by {@code offset}. */
    public List<Point3d> getCornerPoints(Point3d offset) {
        List<Point3d> r = new ArrayList<>();
        for (Point3f v : getVertices()) {
            Point3d p = new Point3d(v);
            if (offset != null) {
                p.add(offset);
            }
            r.add(p);
        }
        return r;
    }

    public List<Layout> snapPoints(Layout near) {
        List<Layout> r = new ArrayList<>();
        for (Point3f v : getVertices()) {
            r.add(new Layout(v));
        }
        return r;
    }

    /** Distance from (x, y, z) to the nearest vertex (infinite without vertices). */
    public double getDistance(double x, double y, double z) {
        double best = Double.POSITIVE_INFINITY;
        for (Point3f v : getVertices()) {
            best = Math.min(best, Math.sqrt((v.x - x) * (v.x - x) + (v.y - y) * (v.y - y) + (v.z - z) * (v.z - z)));
        }
        return best;
    }

    public double distanceTo(double x, double y, double z) {
        return getDistance(x, y, z);
    }

    public ErrorAccumulator getBoundingBox() {
        return localFrame == null ? null
                : ErrorAccumulator.alignedBox(localFrame, sourceFrame, width, height);
    }

    public ErrorAccumulator validate() {
        return getBoundingBox();
    }

    public boolean containsBox(ErrorAccumulator box) {
        return false;
    }

    public void updateBounds() {
        if (surfaceVertices.size() < 2) {
            return;
        }
        Point3f a = surfaceVertices.get(0);
        Point3f b = surfaceVertices.get(1);
        width = a.distance(b);
        if (surfaceVertices.size() > 2) {
            height = b.distance(surfaceVertices.get(2));
        }
    }

    public void updateGeometry() {
        updateBounds();
        invalidate();
    }

    public void rebuild(Reporter report) {
        applyProperties(report);
        rebuild();
    }

    public boolean refineAxis() {
        return false;
    }

    public boolean fitPlane() {
        return false;
    }

    public boolean fitToImage() {
        return false;
    }

    public boolean buildTexturedSurface() {
        return false;
    }

    public boolean hasSurface() {
        return surfaceVertices.size() > 2;
    }

    public boolean copyFromSelection() {
        return false;
    }

    // ---- interaction (no handles until a subclass adds them)

    public int pickVertex(int x, int y, Canvas canvas, Layout offset, double tolerance) {
        return pickVertex(x, y, canvas, (Point3d) offset, tolerance);
    }

    public int getHitIndex(int x, int y, Canvas canvas, Point3d offset, double tolerance) {
        return pickVertex(x, y, canvas, offset, tolerance);
    }

    public boolean handleDrag(MeasurementOverlay overlay, Canvas canvas, DragEvent2 event, int x, int y,
            Point3d oldTranslation, boolean moveTool, Book history) {
        return false;
    }

    public boolean pickDistance(MeasurementOverlay overlay, Canvas canvas, Details2 details, int x, int y,
            Point3d point, boolean flag, Book history) {
        return false;
    }

    public boolean drag(MeasurementOverlay overlay, Canvas canvas, Details2 details, int x, int y, Layout at,
            boolean tapOnly, Book history) {
        return false;
    }

    public boolean dragCorner(MeasurementOverlay overlay, CoordinateFrame frame, Point3d from, Point3d to,
            boolean keepAspect) {
        return false;
    }

    /** Moves the item's frames by {@code to - from}. */
    public boolean move(MeasurementOverlay overlay, CoordinateFrame frame, Layout from, Layout to) {
        return moveBox(overlay, frame, from, to, false);
    }

    public boolean moveBox(MeasurementOverlay overlay, CoordinateFrame frame, Layout from, Layout to,
            boolean keepSize) {
        if (from == null || to == null) {
            return false;
        }
        Translation d = new Translation(to.x - from.x, to.y - from.y, to.z - from.z);
        for (Point3f v : surfaceVertices) {
            v.x += d.x;
            v.y += d.y;
            v.z += d.z;
        }
        if (overlayPoints != null) {
            for (ScenePoint p : overlayPoints) {
                p.x += d.x;
                p.y += d.y;
                p.z += d.z;
            }
        }
        markModified();
        return true;
    }

    public void applyDrag(DragSource source, Matrix4 matrix) {
        markModified();
    }

    public void applyPick(PickContext pick, Matrix4 worldTransform) {
        markModified();
    }

    public Mode2[] getModes(Canvas canvas) {
        return new Mode2[] {Mode2.DEFAULT};
    }

    public GeoPoint intersect(Layout origin, Translation direction) {
        return null;
    }

    // ---- scene and painting (nothing to show until a subclass adds it)

    public void buildScene(BranchGroup root, Canvas canvas, Payload payload) {
    }

    public void render(BranchGroup root, Canvas canvas, Payload payload) {
        buildScene(root, canvas, payload);
    }

    public void updateSceneNode(BranchGroup root, Canvas canvas, int sceneState, int objectState) {
    }

    public void addSharedNodes(BranchGroup root, Canvas canvas) {
    }

    public void addHandles(BranchGroup root, Canvas canvas) {
    }

    public void renderExtras(BranchGroup root, Canvas canvas) {
    }

    public void paintOverlay(Canvas canvas, Graphics2D g) {
        paintLabels(canvas, g);
    }

    public void paintSelection(Canvas canvas, Graphics2D g) {
        paintHandles(canvas, g);
    }

    public void paintBase(Canvas canvas, Graphics2D g) {
        paintLabels(canvas, g);
    }

    /** The vertices as handles when the item shows handles. */
    public void paintHandles(Canvas canvas, Graphics2D g) {
        if (!isShowHandles()) {
            return;
        }
        List<Point3f> vs = getVertices();
        for (int i = 0; i < vs.size(); i++) {
            ChartPainter.drawHandle(new Point3d(vs.get(i)), i == selectedIndex ? 6 : 4, canvas, g, getStyle(),
                    getColor(), true, true, null);
        }
    }

    /** The label at the item's centre. */
    public void paintLabels(Canvas canvas, Graphics2D g) {
        String text = getLabel();
        if (text.isEmpty()) {
            return;
        }
        org.jogamp.vecmath.Point2d p = ChartPainter.project(getCenter(), canvas);
        g.setFont(getLabelFont());
        g.setColor(getColor());
        g.drawString(text, (float) p.x, (float) p.y);
    }

    public Group2 createShape(boolean solid, boolean smooth, double tolerance, int segments, double offset,
            boolean capped, boolean closed) {
        return null;
    }

    public SolidPrimitive getSolidGeometry() {
        return null;
    }

    public ContourPatch buildPatch() {
        return null;
    }

    public Object getGeometry() {
        return getSolidGeometry();
    }

    /** The frame of the surface the item is based on. */
    public CoordinateFrame getBaseSurface() {
        return getSurfaceFrame();
    }

    /** Paints nothing for the old overlay path; {@link #paintOverlay} is used instead. */
    @Deprecated
    public void paintLegacy(Canvas canvas, Graphics2D g, int sceneState, int objectState) {
        paintOverlay(canvas, g);
    }

    /** The line from a surface point {@code from} to its projection {@code to}, dashed. */
    public void drawProjection(Point3f from, Point3f to, CoordinateFrame frame, Canvas canvas, Graphics2D g,
            Color color) {
        java.awt.Stroke old = g.getStroke();
        g.setStroke(new java.awt.BasicStroke(1f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10f,
                new float[] {4f, 4f}, 0f));
        ChartPainter.drawLine(new Point3d(from), new Point3d(to), 1, color, canvas, g);
        g.setStroke(old);
    }

    /** The colour of the item in selection state {@code state}. */
    public Color colorOf(SelectionState state) {
        return Canvas.selectColor(state, "", getColor(), null, null);
    }

    /** Vertex {@code i} in world coordinates (null for -1). */
    public Point3d getPivotPoint(int i) {
        if (i < 0 || i >= getVertices().size()) {
            return null;
        }
        return toWorldPoints(List.of(getVertices().get(i))).get(0);
    }

    public List<Layout> toLayouts(List<ScenePoint> points) {
        List<Layout> r = new ArrayList<>();
        if (points != null) {
            for (ScenePoint p : points) {
                r.add(new Layout(p));
            }
        }
        return r;
    }

    /** The kind of canvas by its view name ("" when none). */
    public String resolveCanvasType(String viewName) {
        return viewName == null ? "" : viewName;
    }

    /** The style resources of a canvas resource key. */
    public String getResources(String resourceKey) {
        return resourceKey == null ? "" : resourceKey;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    /** Name, format, frames, size and matrix into the draw data bag. */
    public void fillDrawData(PropertyBag bag, int index, String format, CoordinateFrame source, double w, double h,
            CoordinateFrame local, Matrix4 matrix) {
        bag.put("index", index);
        bag.put("format", format);
        bag.put("sourceFrame", source);
        bag.put("localFrame", local);
        bag.put("width", w);
        bag.put("height", h);
        bag.put("matrix", matrix);
    }

    /** Shape type, frames, size and configuration of a solid into {@code bag}. */
    public void fillBag(PropertyBag bag, int index, String shapeType, CoordinateFrame base, double u, double v,
            CoordinateFrame fitted, Config2 config) {
        bag.put("index", index);
        bag.put("shapeType", shapeType);
        bag.put("baseFrame", base);
        bag.put("fittedFrame", fitted);
        bag.put("sizeU", u);
        bag.put("sizeV", v);
        bag.put("config", config);
    }

    /** Title, frames and size of a camera item into {@code bag}. */
    public void fillProperties(PropertyBag bag, int index, String title, CoordinateFrame initial, double w, double h,
            CoordinateFrame current, AccessRight rights) {
        bag.put("index", index);
        bag.put("title", title);
        bag.put("initialFrame", initial);
        bag.put("frame", current);
        bag.put("width", w);
        bag.put("height", h);
        bag.put("access", rights);
    }

    /**
     * Adds the item's rectangle ({@code w x h} in the source frame) to {@code root}: its
     * outline, and when {@code drawSurface} its face; true when there is a frame to draw in.
     */
    public boolean buildSurface(BranchGroup root, CoordinateFrame source, CoordinateFrame local, double w, double h,
            double d, double baseW, double baseH, double baseD, Canvas canvas, boolean showBase, boolean drawSurface,
            boolean drawEdges, boolean drawOutline, String material, String canvasType, boolean drawBounds,
            boolean axisAligned, boolean showHandles, int shade, int style, int selectedIndex, String format,
            int subdivisions) {
        CoordinateFrame f = source != null ? source : local;
        if (f == null) {
            return false;
        }
        List<Point3d> corners = List.of(new Point3d(f.toWorld(0, 0, 0)), new Point3d(f.toWorld(w, 0, 0)),
                new Point3d(f.toWorld(w, h, 0)), new Point3d(f.toWorld(0, h, 0)));
        Color c = colorOf(shade == 1 ? SelectionState.SELECTED : SelectionState.UNSELECTED);
        if (drawSurface) {
            addGeometry(root, corners, c, 2);
        }
        if (drawEdges || drawOutline) {
            addGeometry(root, corners, c.darker(), 1);
        }
        return true;
    }

    /** The arrow's head and tail polylines. */
    public void drawArrow(BranchGroup root, List<Point3f> head, List<Point3f> tail, Object extra, Canvas canvas,
            boolean smooth, boolean dashed, boolean filled, boolean outlined, boolean highlighted, String styleKey,
            boolean showLabel, boolean labelled, Font font, int mode, Color color, int index) {
        Color c = highlighted ? color.brighter() : color;
        addGeometry(root, toWorldPoints(head != null ? head : List.of()), c, 0);
        addGeometry(root, toWorldPoints(tail != null ? tail : List.of()), c, 0);
    }

    /** The item's path and outline polylines. */
    public void renderPaths(BranchGroup root, List<ScenePoint> path, List<ScenePoint> outline, CoordinateFrame frame,
            Canvas canvas, boolean smooth, boolean dashed, boolean filled, boolean outlined, int labelMode,
            String styleKey, boolean showLabel, boolean selected, boolean highlighted, int colorMode, double scale,
            int index) {
        Color c = colorOf(selected ? SelectionState.SELECTED : SelectionState.UNSELECTED);
        addGeometry(root, toLayouts(path), c, 0);
        addGeometry(root, toLayouts(outline), c, 1);
    }

    /** The frame's axes, {@code length} long, at its origin (x red, y green, z blue). */
    public void addFrameNode(BranchGroup root, Canvas canvas, CoordinateFrame frame, double length, int subdivisions,
            String styleKey, int style, boolean axisAligned, boolean edges, String canvasType) {
        if (frame == null) {
            return;
        }
        Point3d o = new Point3d(frame.toWorld(0, 0, 0));
        addGeometry(root, List.of(o, new Point3d(frame.toWorld(length, 0, 0))), Color.RED, 0);
        addGeometry(root, List.of(o, new Point3d(frame.toWorld(0, length, 0))), Color.GREEN, 0);
        addGeometry(root, List.of(o, new Point3d(frame.toWorld(0, 0, length))), Color.BLUE, 0);
    }

    /** A cross of size {@code size} at the frame's origin. */
    public void renderCenter(BranchGroup root, Canvas canvas, CoordinateFrame frame, double size, int kind,
            String styleKey, double scale, boolean selected, boolean highlighted, String resources) {
        if (frame == null) {
            return;
        }
        double s = size / 2;
        Color c = colorOf(selected ? SelectionState.SELECTED : SelectionState.UNSELECTED);
        addGeometry(root, List.of(new Point3d(frame.toWorld(-s, 0, 0)), new Point3d(frame.toWorld(s, 0, 0))), c, 0);
        addGeometry(root, List.of(new Point3d(frame.toWorld(0, -s, 0)), new Point3d(frame.toWorld(0, s, 0))), c, 0);
    }

    /**
     * Adds a shape through {@code pts} in colour {@code c} to {@code root}: kind 0 an open
     * polyline, 1 a closed one, 2 a filled polygon (a fan).
     */
    protected static void addGeometry(BranchGroup root, List<? extends org.jogamp.vecmath.Tuple3d> pts, Color c,
            int kind) {
        if (root == null || pts.size() < 2 || kind == 2 && pts.size() < 3) {
            return;
        }
        int n = pts.size() + (kind == 1 ? 1 : 0);
        org.jogamp.java3d.GeometryArray g = kind == 2
                ? new org.jogamp.java3d.TriangleFanArray(n, org.jogamp.java3d.GeometryArray.COORDINATES, new int[] {n})
                : new org.jogamp.java3d.LineStripArray(n, org.jogamp.java3d.GeometryArray.COORDINATES, new int[] {n});
        for (int i = 0; i < n; i++) {
            org.jogamp.vecmath.Tuple3d p = pts.get(i % pts.size());
            g.setCoordinate(i, new org.jogamp.vecmath.Point3d(p.x, p.y, p.z));
        }
        org.jogamp.java3d.Appearance a = new org.jogamp.java3d.Appearance();
        a.setColoringAttributes(new org.jogamp.java3d.ColoringAttributes(new org.jogamp.vecmath.Color3f(c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f),
                org.jogamp.java3d.ColoringAttributes.SHADE_FLAT));
        if (kind == 2) {
            a.setPolygonAttributes(new org.jogamp.java3d.PolygonAttributes(org.jogamp.java3d.PolygonAttributes.POLYGON_FILL,
                    org.jogamp.java3d.PolygonAttributes.CULL_NONE, 0));
        }
        BranchGroup b = new BranchGroup();
        b.setCapability(BranchGroup.ALLOW_DETACH);
        b.addChild(new org.jogamp.java3d.Shape3D(g, a));
        root.addChild(b);
    }

    // ---- appearance

    public Font getLabelFont() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    }

    public int getLabelMode() {
        return isLabelled() ? 1 : 0;
    }

    public int getStyle() {
        return 0;
    }

    public int getShade(boolean selectedState) {
        return selectedState && isSelected() ? 1 : 0;
    }

    public int getColorMode(boolean selectedState) {
        return getShade(selectedState);
    }

    public int resolveMode(boolean selectedState) {
        return selectedState && isSelected() ? savedMode : mode;
    }

    /** The display mode as text. */
    public String getMode() {
        return String.valueOf(mode);
    }

    public String getMaterial() {
        return getParam("material");
    }

    /** The transform of the item's workspace into the world (identity without one). */
    public Matrix4 getMatrix() {
        AccessRight t = getTransform();
        if (t != null) {
            return t.getMatrix(true);
        }
        Matrix4 m = new Matrix4();
        m.setIdentity();
        return m;
    }

    public Texture getTexture() {
        return null;
    }

    public ImageSource getImageSource() {
        return null;
    }

    public ItemHandle getHandle() {
        return null;
    }

    /** The position of the layer named {@code id} among the configured layers, or -1. */
    public int getLayerIndex(String id) {
        for (int i = 0; i < Config3.layers.size(); i++) {
            if (Config3.layers.get(i).getName().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public Config2 getConfig() {
        return null;
    }
}
