package unnamed;

import geometry.Dimension2;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.java3d.Canvas3D;

/**
 * An object of the scene: a named set of points (its vertices, joined in order by edges, optionally
 * with triangular faces) with a colour, a label, entries describing it, its dates and display flags.
 * Shapes and measurements build on it; groups of anchors are {@link Assembly}s.
 */
public class Anchor extends SceneNode2 implements Solid, Navigable, Node, SceneItem {
    /** A link from an anchor to shared data; released when the anchor lets go of it. */
    public static class Link {
        private final String target;
        private boolean released;

        public Link(String target) {
            this.target = target;
        }

        public String getTarget() {
            return target;
        }

        public boolean isReleased() {
            return released;
        }

        public void release() {
            released = true;
        }
    }

    /** The time line of an anchor: the time it was last set, and whether that time is fixed. */
    public static class Timeline {
        private Date time;
        private boolean fixed;

        public void setTime(Date time, boolean fixed) {
            this.time = time;
            this.fixed = fixed;
        }

        public Date getTime() {
            return time;
        }

        public boolean isFixed() {
            return fixed;
        }
    }

    protected final List<Point3f> vertices = new ArrayList<>();
    protected final List<int[]> faces = new ArrayList<>();
    protected final Map<String, String> entries = new LinkedHashMap<>();
    protected final List<Page2> pages = new ArrayList<>();
    protected final Timeline timeline = new Timeline();
    protected Color color = Color.GRAY;
    protected String label;
    protected String typeKey = "anchor";
    protected String groupName = "";
    protected int modeCode = -1;
    protected int selectedVertex = -1;
    protected double weight = 1;
    protected double primaryRatio;
    protected double secondaryRatio;
    protected double tertiaryRatio;
    protected long partId = -1;
    protected boolean helper;
    protected boolean highlighted;
    protected boolean modified;
    protected boolean active = true;
    protected boolean drawn = true;
    protected boolean drawnIn3D = true;
    protected boolean drawnInMap = true;
    protected boolean measureExported = true;
    protected boolean entryExported = true;
    protected boolean closed;
    protected Browser hyperlink;
    protected Date created;
    protected Date updated;
    protected Object owner;
    protected Scope scope;
    protected Link link;
    protected Config2 frame;
    protected ErrorAccumulator data;
    protected ModelPanel panel;
    protected Matrix42 localMatrix;
    protected Matrix42 parentMatrix;

    public Anchor() {
    }

    public Anchor(Scope parent) {
        super();
        if (parent != null) {
            parent.addChild(this);
            this.scope = parent;
            this.transform = parent.getTransform();
        }
    }

    /** The readable name of an anchor type code. */
    public static String typeName(int kind) {
        switch (kind) {
            case 0: return "point";
            case 1: return "line";
            case 2: return "surface";
            case 3: return "solid";
            case 4: return "label";
            default: return "type " + kind;
        }
    }

    /** The name given to the n-th unnamed anchor. */
    public static String defaultName(int number) {
        return "Anchor " + number;
    }

    public void setName(String name, boolean notify) {
        setName(name);
        if (notify) {
            setModified(true);
        }
    }

    @Override
    public String getLabel() {
        return label != null ? label : getName();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabel(String label, boolean notify) {
        this.label = label;
        if (notify) {
            setModified(true);
        }
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getType() {
        return typeKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** One line describing the anchor: its number of points and its label. */
    public String getDetail() {
        return vertices.size() + " pts" + (label != null ? ", " + label : "");
    }

    /** A description of the anchor; the long form lists its entries. */
    public String describe(boolean full) {
        StringBuilder sb = new StringBuilder(getLabel() == null ? "" : getLabel());
        if (full) {
            entries.forEach((k, v) -> sb.append("\n").append(k).append(": ").append(v));
        }
        return sb.toString();
    }

    // --- points ---

    public List<Point3f> getVertices() {
        return vertices;
    }

    public void addVertex(Point3f p) {
        vertices.add(p);
        invalidateBounds();
        setModified(true);
    }

    public void addFace(int a, int b, int c) {
        faces.add(new int[] {a, b, c});
    }

    public int getCount() {
        return vertices.size();
    }

    public int getItemCount() {
        return entries.size();
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isValid() {
        return !closed && !vertices.isEmpty();
    }

    public long getPartId() {
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    /** The anchor's points in order, starting with the one nearest to {@code from}. */
    public List<Point3d> getPathPoints(Point3d from) {
        List<Point3d> out = new ArrayList<>();
        int start = 0;
        if (from != null) {
            double best = Double.MAX_VALUE;
            for (int i = 0; i < vertices.size(); i++) {
                double d = dist(vertices.get(i), from);
                if (d < best) {
                    best = d;
                    start = i;
                }
            }
        }
        for (int i = 0; i < vertices.size(); i++) {
            out.add(new Point3d(vertices.get((start + i) % vertices.size())));
        }
        return out;
    }

    /** The first point of the anchor that the ray passes within its pick tolerance of, or null. */
    public GeoPoint intersect(Point3d origin, Vector3d direction) {
        Vector3d d = new Vector3d(direction);
        if (d.length() == 0) {
            return null;
        }
        d.normalize();
        GeoPoint best = null;
        double bestT = Double.MAX_VALUE;
        for (int i = 0; i < vertices.size(); i++) {
            Point3f v = vertices.get(i);
            double t = (v.x - origin.x) * d.x + (v.y - origin.y) * d.y + (v.z - origin.z) * d.z;
            if (t < 0 || t >= bestT) {
                continue;
            }
            double px = origin.x + t * d.x - v.x, py = origin.y + t * d.y - v.y, pz = origin.z + t * d.z - v.z;
            if (Math.sqrt(px * px + py * py + pz * pz) <= PICK_TOLERANCE) {
                bestT = t;
                best = new GeoPoint();
                best.setPosition(v.x, v.y, v.z, i);
            }
        }
        return best;
    }

    /** Distance within which a ray picks a point. */
    protected static final double PICK_TOLERANCE = 0.05;

    // --- entries, attributes, search ---

    /** Sets a described entry; {@code restagger} marks the anchor for a new layout of its entries. */
    public void setEntry(String name, String value, boolean restagger) {
        entries.put(name, value);
        if (restagger) {
            setModified(true);
        }
    }

    public void clearEntry(String name, boolean restagger) {
        if (entries.remove(name) != null && restagger) {
            setModified(true);
        }
    }

    public Map<String, String> getEntries() {
        return entries;
    }

    public void put(String name, String value, boolean notify) {
        setAttribute(name, value, notify);
    }

    /** A value by name: an entry, then an attribute, then a property. */
    public Object lookup(String name) {
        if (entries.containsKey(name)) {
            return entries.get(name);
        }
        Object a = getAttribute(name);
        return a != null ? a : getProperty(name);
    }

    /** Text that a search matches against. */
    public String getSearchKey() {
        return getName() + " " + (label == null ? "" : label);
    }

    /** Whether the text occurs in the name, label or (with {@code entries}) entry values; selects a match when asked. */
    public boolean search(String text, boolean inEntries, boolean select) {
        String t = text.toLowerCase();
        boolean found = getSearchKey().toLowerCase().contains(t);
        if (!found && inEntries) {
            for (String v : entries.values()) {
                if (v != null && v.toLowerCase().contains(t)) {
                    found = true;
                    break;
                }
            }
        }
        if (found && select) {
            setSelected(true);
        }
        return found;
    }

    public String[] getColumns() {
        return entries.keySet().toArray(new String[0]);
    }

    public boolean isMeasureExported() {
        return measureExported;
    }

    public void setMeasureExported(boolean exported) {
        this.measureExported = exported;
    }

    public boolean isEntryExported() {
        return entryExported;
    }

    public void setEntryExported(boolean exported) {
        this.entryExported = exported;
    }

    /** Writes the entry values as one tab separated line. */
    public void writeMeasure(BufferedWriter out) throws IOException {
        out.write(String.join("\t", entries.values()));
        out.newLine();
    }

    /** Writes the anchor's points, moved by {@code matrix} (when given), one "name index x y z" line each. */
    public void writeTo(java.io.Writer out, Matrix4 matrix) throws IOException {
        for (int i = 0; i < vertices.size(); i++) {
            Point3f p = new Point3f(vertices.get(i));
            if (matrix != null) {
                matrix.transform(p);
            }
            out.write(getName() + "\t" + i + "\t" + p.x + "\t" + p.y + "\t" + p.z + System.lineSeparator());
        }
    }

    /** Writes the anchor's points, one "name x y z" line each. */
    public void writeEntry(BufferedWriter out) throws IOException {
        for (int i = 0; i < vertices.size(); i++) {
            Point3f p = vertices.get(i);
            out.write(getName() + "\t" + i + "\t" + p.x + "\t" + p.y + "\t" + p.z);
            out.newLine();
        }
    }

    public double getPrimaryRatio() {
        return primaryRatio;
    }

    public double getSecondaryRatio() {
        return secondaryRatio;
    }

    public double getTertiaryRatio() {
        return tertiaryRatio;
    }

    /** Sets the shares of the anchor's points in its primary, secondary and tertiary classes. */
    public void setRatios(double primary, double secondary, double tertiary) {
        this.primaryRatio = primary;
        this.secondaryRatio = secondary;
        this.tertiaryRatio = tertiary;
    }

    // --- relations ---

    public Anchor getParentAnchor() {
        for (SceneNode p = parent; p != null; p = p.getParent()) {
            if (p instanceof Anchor) {
                return (Anchor) p;
            }
        }
        return null;
    }

    public Scope getScope() {
        return scope != null ? scope : getParent();
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setOwner(Object owner, boolean notify) {
        this.owner = owner;
        if (notify) {
            setModified(true);
        }
    }

    public AccessRight getAccessRight() {
        return getTransform();
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public List<Page2> getPages() {
        return pages;
    }

    public ModelPanel getPanel() {
        return panel;
    }

    public void setPanel(ModelPanel panel) {
        this.panel = panel;
    }

    public Config2 getFrame() {
        return frame;
    }

    public void setFrame(Config2 frame) {
        this.frame = frame;
    }

    /** Values measured on the anchor (its fit statistics). */
    public ErrorAccumulator getData() {
        return data;
    }

    public void setData(ErrorAccumulator data) {
        this.data = data;
    }

    public int getModeCode() {
        return modeCode;
    }

    public void setModeCode(int modeCode) {
        this.modeCode = modeCode;
    }

    /** Marks the anchor as a construction helper: not drawn in the map and not exported. */
    public void markAsHelper() {
        helper = true;
        drawnInMap = false;
        measureExported = false;
        entryExported = false;
    }

    public boolean isHelper() {
        return helper;
    }

    /** Whether the anchor is shown in the given view. */
    public boolean isVisibleIn(Document2 document) {
        return drawn && !hidden && isApplicable(document);
    }

    /** The book (station) of the anchor's scope nearest to its origin. */
    public Book findBook(boolean recalculate, boolean persist, boolean nearestOnly) {
        Book[] books = computeBooks(recalculate, persist, new NullProgressReporter());
        if (books == null) {
            return null;
        }
        for (Book b : books) {
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    // --- dates ---

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
        updateModifiedDate(updated);
    }

    public void setUpdated(Date updated, boolean notify) {
        setUpdated(updated);
        if (notify) {
            setModified(true);
        }
    }

    public void setDate(Date date) {
        setTimestamp(date);
    }

    public void setDate(Date date, boolean notify) {
        setTimestamp(date);
        if (notify) {
            setModified(true);
        }
    }

    public String getTitle() {
        return getLabel();
    }

    /** Moves the anchor's points by a transform. */
    public void transform(Matrix4 matrix) {
        for (Point3f p : vertices) {
            matrix.transform(p);
        }
        invalidateBounds();
        rebuild();
    }

    /** Whether a sample lies within the anchor (as a filter of samples). */
    public boolean test(Sample sample) {
        return sample != null && contains(sample.getX(), sample.getY(), sample.getZ());
    }

    /** Whether a point lies within the anchor's bounds. */
    public boolean contains(double x, double y, double z) {
        if (bounds == null) {
            rebuild();
        }
        return bounds != null && bounds.contains(x, y, z);
    }

    public void setModified(Date date) {
        setModified(date, true);
    }

    public void setModified(Date date, boolean notify) {
        updateModifiedDate(date);
        if (notify) {
            setModified(true);
        }
    }

    /** Marks the anchor as just changed. */
    public void touch() {
        setUpdated(new Date());
    }

    /** Writes pending changes: the anchor's bounds are rebuilt and it is no longer dirty. */
    public void flush() {
        rebuild();
        setDirty(false);
    }

    /** Writes the anchor to the stream of {@code options}: its export lines, as one text. */
    public void write(OptionsBuilder options) throws java.io.IOException {
        List<String> lines = new ArrayList<>();
        export(lines, 0, null, null, "", true);
        options.openStream().writeUTF(String.join("\n", lines));
    }

    /** Closes the anchor for further changes. */
    public void close() {
        closed = true;
    }

    /** Ends construction of the anchor. */
    public void finish() {
        rebuild();
    }

    // --- SceneNode2 ---

    @Override
    public boolean isApplicable(Document2 document) {
        return !disabled;
    }

    @Override
    public void resetState() {
        highlighted = false;
        selected = false;
        selectedVertex = -1;
    }

    @Override
    public boolean isReady() {
        return !closed || !vertices.isEmpty();
    }

    @Override
    public boolean isSelectable() {
        return !hidden && !disabled && !helper;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public void refreshSelection() {
        if (selectedVertex >= vertices.size()) {
            selectedVertex = -1;
        }
    }

    @Override
    public boolean accepts(Interaction interaction) {
        return !readOnly && !disabled;
    }

    @Override
    public boolean isEditable() {
        return !readOnly && !closed;
    }

    @Override
    public boolean isCompatible(Book book) {
        return true;
    }

    private static double dist(Point3f p, Point3d q) {
        double dx = p.x - q.x, dy = p.y - q.y, dz = p.z - q.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public int pickVertex(int x, int y, Canvas canvas, Point3d point, double tolerance) {
        int best = -1;
        double bestDist = tolerance;
        for (int i = 0; i < vertices.size(); i++) {
            double d = dist(vertices.get(i), point);
            if (d <= bestDist) {
                best = i;
                bestDist = d;
            }
        }
        return best;
    }

    @Override
    public int pickEdge(int x, int y, Canvas canvas, Point3d point, double tolerance) {
        int best = -1;
        double bestDist = tolerance;
        for (int i = 0; i + 1 < vertices.size(); i++) {
            Point3f a = vertices.get(i), b = vertices.get(i + 1);
            double ex = b.x - a.x, ey = b.y - a.y, ez = b.z - a.z;
            double len2 = ex * ex + ey * ey + ez * ez;
            double t = len2 == 0 ? 0 : ((point.x - a.x) * ex + (point.y - a.y) * ey + (point.z - a.z) * ez) / len2;
            t = Math.max(0, Math.min(1, t));
            double dx = a.x + t * ex - point.x, dy = a.y + t * ey - point.y, dz = a.z + t * ez - point.z;
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (d <= bestDist) {
                best = i;
                bestDist = d;
            }
        }
        return best;
    }

    @Override
    public int pickFace(int x, int y, Canvas canvas, Point3d point, double tolerance) {
        int best = -1;
        double bestDist = tolerance;
        for (int i = 0; i < faces.size(); i++) {
            int[] f = faces.get(i);
            Point3f a = vertices.get(f[0]), b = vertices.get(f[1]), c = vertices.get(f[2]);
            Point3f centre = new Point3f((a.x + b.x + c.x) / 3f, (a.y + b.y + c.y) / 3f, (a.z + b.z + c.z) / 3f);
            double d = dist(centre, point);
            if (d <= bestDist) {
                best = i;
                bestDist = d;
            }
        }
        return best;
    }

    @Override
    public int pick(int x, int y, Selection3 selection, Canvas canvas, Point3d point, Vector3d direction, double tolerance) {
        if (point == null) {
            return -1;
        }
        int i = pickVertex(x, y, canvas, point, tolerance);
        if (i < 0) {
            i = pickEdge(x, y, canvas, point, tolerance);
        }
        if (i < 0) {
            i = pickFace(x, y, canvas, point, tolerance);
        }
        return i;
    }

    @Override
    public int getElementCount() {
        return vertices.size();
    }

    @Override
    public Dimension2 getLabelSize(int index, Canvas canvas) {
        String text = getLabel() == null ? "" : getLabel();
        return new Dimension2(7 * text.length() + 4, 16);
    }

    @Override
    public int getRenderMode(Canvas3D canvas) {
        return faces.isEmpty() ? (vertices.size() > 1 ? 1 : 0) : 2;
    }

    @Override
    public boolean hitTest(int x, int y, Canvas canvas) {
        return isSelectable() && getElementCount() > 0;
    }

    @Override
    public void rebuild() {
        ErrorAccumulator b = new ErrorAccumulator();
        for (Point3f p : vertices) {
            b.include(p.x, p.y, p.z);
        }
        bounds = vertices.isEmpty() ? null : b;
        if (origin == null && !vertices.isEmpty()) {
            origin = new Point3f(vertices.get(0));
        }
    }

    @Override
    public void render(int pass, Canvas3D canvas) {
        if (isDirty()) {
            rebuild();
            setDirty(false);
        }
    }

    @Override
    public boolean setSelectedVertexIndex(int vertexIndex) {
        if (vertexIndex < -1 || vertexIndex >= vertices.size()) {
            return false;
        }
        selectedVertex = vertexIndex;
        return true;
    }

    @Override
    public boolean handlesAction(Label label, Canvas canvas) {
        return isEditable();
    }

    @Override
    public void setModified(boolean modified) {
        this.modified = modified;
        if (modified) {
            setDirty(true);
        }
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    @Override
    public void fireChange(Event event, boolean full, Object data) {
        setModified(true);
        if (full) {
            invalidateBounds();
        }
    }

    @Override
    public Point3f getVertex(int vertexIndex, boolean world) {
        Point3f p = new Point3f(vertices.get(vertexIndex));
        if (world) {
            Matrix4 m = getWorldMatrix();
            if (m != null) {
                m.transform(p);
            }
        }
        return p;
    }

    @Override
    public int getVertexCount() {
        return vertices.size();
    }

    @Override
    public int getCurrentHandleIndex() {
        return currentHandleIndex;
    }

    @Override
    public Matrix42 getLocalMatrix() {
        return localMatrix;
    }

    public void setLocalMatrix(Matrix42 m) {
        this.localMatrix = m;
    }

    @Override
    public Matrix42 getParentMatrix() {
        return parentMatrix;
    }

    public void setParentMatrix(Matrix42 m) {
        this.parentMatrix = m;
    }

    @Override
    public boolean isDrawnIn3D() {
        return drawnIn3D;
    }

    @Override
    public boolean isDrawnInMap() {
        return drawnInMap;
    }

    @Override
    public boolean isDrawn() {
        return drawn;
    }

    @Override
    public void notifyFlagChanged(NodeProperty flag, boolean value, boolean forced) {
        if (flag == NodeProperty.DRAWN) {
            drawn = value;
        } else if (flag == NodeProperty.DRAWN_IN_3D) {
            drawnIn3D = value;
        } else if (flag == NodeProperty.DRAWN_IN_MAP) {
            drawnInMap = value;
        }
        super.notifyFlagChanged(flag, value, forced);
    }

    @Override
    public boolean isActiveState() {
        return active;
    }

    @Override
    public boolean setActiveState(boolean active, boolean forced) {
        if (this.active == active && !forced) {
            return false;
        }
        this.active = active;
        return true;
    }

    @Override
    public Browser getHyperlink() {
        return hyperlink;
    }

    @Override
    public void setHyperlink(Browser hyperlink, boolean forced) {
        this.hyperlink = hyperlink;
    }

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public void setColor(Color color, boolean propagate, boolean forced) {
        this.color = color;
        if (propagate) {
            for (SceneNode c : getChildren()) {
                if (c instanceof Anchor) {
                    ((Anchor) c).setColor(color, true, forced);
                }
            }
        }
    }

    @Override
    public void export(List<String> lines, int indent, SceneNode2 root, Matrix4 matrix, String prefix, boolean full) {
        String pad = " ".repeat(Math.max(0, indent));
        lines.add(pad + prefix + getName() + (full && label != null ? " " + label : ""));
        for (Point3f v : vertices) {
            Point3f p = new Point3f(v);
            if (matrix != null) {
                matrix.transform(p);
            }
            lines.add(pad + "  " + p.x + " " + p.y + " " + p.z);
        }
    }

    @Override
    public void exportColors(List<String> lines, int indent, SceneNode2 root, ArrayList<Color> colors, Matrix4 matrix) {
        if (!colors.contains(color)) {
            colors.add(color);
        }
        lines.add(" ".repeat(Math.max(0, indent)) + getName() + " " + colors.indexOf(color));
    }

    // --- Navigable ---

    /** The anchor as a tree view node with its child anchors. */
    public TreeView buildModel(boolean deep) {
        TreeView view = new TreeView(new ContentTransferable(this));
        if (deep) {
            for (SceneNode c : getChildren()) {
                if (c instanceof Anchor) {
                    view.addChild(((Anchor) c).buildModel(true));
                }
            }
        }
        return view;
    }
}
