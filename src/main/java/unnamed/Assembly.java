package unnamed;

import geometry.Dimension2;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.jogamp.java3d.Canvas3D;

/**
 * A group of the scene: an assembly holds child nodes (anchors, routes and sub-assemblies), its own
 * metadata (title, comment, dates, state flags) and the images, configurations and sections filed under it.
 * Picking, drawing and export go through its children.
 */
public class Assembly extends SceneNode2 implements Navigable {
    /** The stored header of an assembly: its record id and the section it belongs to. */
    public static class Header {
        private final long id;
        private final int sectionCode;

        public Header(long id, int sectionCode) {
            this.id = id;
            this.sectionCode = sectionCode;
        }

        public long getId() {
            return id;
        }

        public int getSectionCode() {
            return sectionCode;
        }
    }

    /** The workflow process an assembly is in, and its current state. */
    public static class Process {
        private Object state;

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }
    }

    /** An image filed under an assembly. */
    public static class Image {
        private final String name;
        private final int index;
        private final File file;

        public Image(String name, int index, File file) {
            this.name = name;
            this.index = index;
            this.file = file;
        }

        public String getName() {
            return name;
        }

        public int getIndex() {
            return index;
        }

        public File getFile() {
            return file;
        }
    }

    /** Outcome of reading an assembly file. */
    public static class Status {
        private final List<String> errors = new ArrayList<>();

        public void addError(String error) {
            errors.add(error);
        }

        public List<String> getErrors() {
            return errors;
        }

        public boolean hasErrors() {
            return !errors.isEmpty();
        }
    }

    private final Object context;
    private final List<Route> routes = new ArrayList<>();
    private final List<Image> images = new ArrayList<>();
    private final List<ConfigNode> configs = new ArrayList<>();
    private final Map<ProjectSection, Assembly> sections = new EnumMap<>(ProjectSection.class);
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final PropertyBag metadata = new PropertyBag();
    private final Process process = new Process();
    private final Status status = new Status();
    private Header header = new Header(0, 0);
    private String title;
    private String comment;
    private String description;
    private String tooltip;
    private String text;
    private String code;
    private String path;
    private String ownerId;
    private Object content;
    private Object rawValue;
    private Date created;
    private Date modified;
    private Date accessed;
    private Color color = Color.LIGHT_GRAY;
    private Boolean highlightState = Boolean.FALSE;
    private Boolean selectState = Boolean.FALSE;
    private Boolean visibilityState = Boolean.TRUE;
    private Boolean lockState = Boolean.FALSE;
    private Boolean interactableState = Boolean.TRUE;
    private boolean external;
    private boolean shared;
    private boolean flag;
    private boolean pinned;
    private boolean loaded;
    private boolean closed;
    private boolean modifiedFlag;
    private boolean active = true;
    private boolean drawn = true;
    private boolean drawnIn3D = true;
    private boolean drawnInMap = true;
    private boolean transparency = true;
    private int level;
    private int flags;
    private long activeId;
    private double length;
    private Browser hyperlink;
    private Options3 options;
    private Config2 config;
    private Result result;
    private ProjectLoader loader;
    private Matrix4 matrix;
    private Matrix42 localMatrix;
    private Matrix42 parentMatrix;

    public Assembly(Object context) {
        this.context = context;
    }

    public Object getContext() {
        return context;
    }

    // --- static helpers ---

    /** The sub-assembly of {@code base} whose key or name is {@code key}; the base itself for a blank key. */
    public static Assembly resolve(Assembly base, String key) {
        if (base == null || key == null || key.isEmpty()) {
            return base;
        }
        if (key.equals(base.getKey()) || key.equals(base.getName())) {
            return base;
        }
        for (SceneNode c : base.getChildren()) {
            if (c instanceof Assembly) {
                Assembly found = resolve((Assembly) c, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All anchors in the tree below {@code root} (the root itself when it is one). */
    public static List<Anchor> collectAnchors(SceneNode2 root) {
        List<Anchor> out = new ArrayList<>();
        if (root != null) {
            root.forEachRecursive(n -> {
                if (n instanceof Anchor) {
                    out.add((Anchor) n);
                }
            });
        }
        return out;
    }

    /** An assembly built from a stored row of attributes (id, name, description, visibility). */
    public static Assembly fromAttributes(PropertyBag row) {
        Assembly a = new Assembly(null);
        a.setAttributes(row);
        Object id = row.get("id");
        if (id instanceof Number) {
            a.setId(((Number) id).longValue());
        }
        Object name = row.get("name");
        if (name != null) {
            a.setName(name.toString());
        }
        Object description = row.get("description");
        a.description = description == null ? null : description.toString();
        Object visible = row.get("visible");
        a.visibilityState = visible == null || Boolean.parseBoolean(visible.toString()) || "1".equals(visible.toString());
        return a;
    }

    /**
     * Loads an assembly file into a section: a new child of {@code section} named after the file,
     * holding one anchor per "name x y z" line; lines that do not parse are recorded in its status.
     */
    public static Assembly load(Assembly section, String file) {
        Assembly a = new Assembly(section == null ? null : section.getContext());
        a.setName(file == null ? "" : Paths.get(file).getFileName().toString());
        a.path = file;
        if (section != null) {
            section.addChild(a);
        }
        try {
            for (String line : Files.readAllLines(Paths.get(file))) {
                String[] p = line.trim().split("\\s+");
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                if (p.length < 4) {
                    a.status.addError(line);
                    continue;
                }
                Point3f vertex;
                try {
                    vertex = new Point3f(Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]));
                } catch (NumberFormatException e) {
                    a.status.addError(line);
                    continue;
                }
                Anchor anchor = a.findOrCreateAnchor(p[0]);
                anchor.addVertex(vertex);
            }
            a.loaded = true;
        } catch (IOException | RuntimeException e) {
            a.status.addError(String.valueOf(e.getMessage()));
        }
        return a;
    }

    private Anchor findOrCreateAnchor(String name) {
        for (SceneNode c : getChildren()) {
            if (c instanceof Anchor && name.equals(c.getName())) {
                return (Anchor) c;
            }
        }
        Anchor a = new Anchor(this);
        a.setName(name);
        return a;
    }

    /** Reads a part header: its id, name and, when it has one, the id of its parent part. */
    public static PropertyBag readPartHeader(DataInputStream in, String version, String encoding) throws IOException {
        PropertyBag header = new PropertyBag();
        header.put("id", in.readInt());
        header.put("name", in.readUTF());
        if (in.readBoolean()) {
            header.put("parent", in.readInt());
        }
        header.put("version", version);
        header.put("encoding", encoding);
        return header;
    }

    /**
     * Reads all entries of a stream (an entry count, then the entries) into {@code target}, or into a new
     * assembly named {@code name}; returns the assembly read into.
     */
    public static Assembly readAll(DataReader reader, String version, String encoding, Assembly target, String name,
            String description, Color partColor, Options3 options, boolean mark, boolean loadAll, boolean skipNameCheck,
            boolean correct, Matrix4 transform, Style2 style, File textures, ActionEvent2 log, long[] elapsed,
            PropertyBag loaded, AtomicInteger loadedCount, AtomicInteger failedCount) throws IOException {
        Assembly into = target;
        if (into == null) {
            into = new Assembly(null);
            into.setName(name == null ? "" : name);
        }
        into.description = description;
        if (partColor != null) {
            into.color = partColor;
        }
        Map<Integer, SceneNode> entries = new LinkedHashMap<>();
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            Anchor a = ProjectLoader.loadEntry(reader, version, encoding, correct, transform, style, textures, false,
                    loadAll, null, null, entries, into, new PropertyBag(), log, elapsed, loaded, loadedCount, failedCount);
            if (a != null && a.getParent() == null) {
                into.add(a);
                if (mark) {
                    a.setModified(true);
                }
            }
        }
        into.loaded = true;
        return into;
    }

    // --- children ---

    /** Adds an anchor to the assembly, taking it out of its former group. */
    public void add(Anchor anchor) {
        SceneNode former = anchor.parent;
        if (former == this) {
            return;
        }
        if (former != null) {
            former.removeChild(anchor);
        }
        addChild(anchor);
        invalidateBounds();
    }

    public void addRoute(Route route) {
        routes.add(route);
        addChild(route);
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public int count() {
        int n = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof Anchor) {
                n++;
            }
        }
        return n;
    }

    /** The first anchor of the assembly, or null. */
    public Anchor first() {
        for (SceneNode c : getChildren()) {
            if (c instanceof Anchor) {
                return (Anchor) c;
            }
        }
        return null;
    }

    /** The assembly's first anchor. */
    public Anchor getAnchor() {
        return first();
    }

    /** Removes all children. */
    public void clear() {
        removeAllChildren();
        routes.clear();
        invalidateBounds();
    }

    /** Adds a sub-assembly, taking it out of its former group; {@code notify} marks this one modified. */
    public void attachChild(Assembly child, boolean notify) {
        SceneNode former = child.parent;
        if (former != this) {
            if (former != null) {
                former.removeChild(child);
            }
            addChild(child);
        }
        if (notify) {
            setModified(true);
        }
    }

    /**
     * Merges loaded content into this assembly: the children of an assembly (or an anchor itself) are moved
     * here; with {@code keepBackup} the former children are kept in {@code backup}'s assembly first.
     */
    public void merge(Object content, Options3 backup, boolean keepBackup) {
        if (keepBackup && backup != null && backup.getAssembly() != null) {
            for (SceneNode c : new ArrayList<>(getChildren())) {
                if (c instanceof Anchor) {
                    backup.getAssembly().add((Anchor) c);
                }
            }
        }
        if (content instanceof Assembly) {
            for (SceneNode c : new ArrayList<>(((Assembly) content).getChildren())) {
                c.moveTo(this);
            }
        } else if (content instanceof Anchor) {
            add((Anchor) content);
        }
        setModified(true);
    }

    public void forEach(Consumer<Object> action) {
        getChildren().forEach(action::accept);
    }

    public void forEachItem(Consumer<Object> action) {
        forEachRecursive(n -> {
            if (n != this) {
                action.accept(n);
            }
        });
    }

    public void forEachChild(Consumer<SceneNode2> action) {
        for (SceneNode c : new ArrayList<>(getChildren())) {
            if (c instanceof SceneNode2) {
                action.accept((SceneNode2) c);
            }
        }
    }

    public void forEachElement(Consumer<Anchor> action) {
        for (SceneNode c : new ArrayList<>(getChildren())) {
            if (c instanceof Anchor) {
                action.accept((Anchor) c);
            }
        }
    }

    public void forEachAnchor(Consumer<Anchor> action) {
        collectAnchors(this).forEach(action);
    }

    public void forEachAssembly(Consumer<Assembly> action) {
        for (SceneNode c : new ArrayList<>(getChildren())) {
            if (c instanceof Assembly) {
                action.accept((Assembly) c);
            }
        }
    }

    public void addImage(Image image) {
        images.add(image);
    }

    public void forEachImage(Consumer<Image> action) {
        images.forEach(action);
    }

    public void addConfig(ConfigNode config) {
        configs.add(config);
    }

    public void forEachConfig(Consumer<ConfigNode> action) {
        configs.forEach(action);
    }

    /** The topmost assembly above this one (itself at the top). */
    @Override
    public Assembly getRoot() {
        Assembly root = this;
        for (SceneNode p = parent; p != null; p = p.getParent()) {
            if (p instanceof Assembly) {
                root = (Assembly) p;
            }
        }
        return root;
    }

    public Assembly getOwner() {
        return parent instanceof Assembly ? (Assembly) parent : null;
    }

    public Map<ProjectSection, Assembly> getSections() {
        return sections;
    }

    /** The sub-assembly filed as the given project section, or null. */
    /** The project section {@code section}, made (empty, named after it) when missing. */
    public Assembly getSection(ProjectSection section) {
        Assembly s = sections.get(section);
        if (s == null) {
            s = new Assembly(getConfig());
            s.setName(section.name(), false);
            setSection(section, s);
        }
        return s;
    }

    public void setSection(ProjectSection section, Assembly assembly) {
        sections.put(section, assembly);
        if (assembly != null && assembly.getParent() != this) {
            addChild(assembly);
        }
    }

    /** Evaluates a named query on the assembly: "name", "title", "count", or an attribute / setting path. */
    public Object evaluate(String query, String... args) {
        switch (query == null ? "" : query) {
            case "name":
                return getName();
            case "title":
                return getTitle();
            case "count":
                return count();
            default:
                String key = args != null && args.length > 0 ? String.join(".", args) : query;
                Object v = getAttribute(key);
                return v != null ? v : settings.get(key);
        }
    }

    // --- metadata ---

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public String getTitle() {
        return title != null ? title : getName();
    }

    public void setTitle(String title, boolean notify) {
        this.title = title;
        if (notify) {
            setModified(true);
        }
    }

    public void setName(String name, boolean notify) {
        setName(name);
        if (notify) {
            setModified(true);
        }
    }

    public String getDisplayName() {
        return getTitle();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment, boolean notify) {
        this.comment = comment;
        if (notify) {
            setModified(true);
        }
    }

    public String getDescription() {
        return description != null ? description : comment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return getTitle() + " (" + count() + ")";
    }

    public String getTooltip() {
        return tooltip != null ? tooltip : getDescription();
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean hasText() {
        return text != null && !text.isEmpty();
    }

    public Object getContent() {
        return content != null ? content : this;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    /** The raw value as text (null when there is none). */
    public String getRawValue() {
        return rawValue == null ? null : rawValue.toString();
    }

    /** The attribute as text (null when there is none). */
    @Override
    public String getAttribute(String name) {
        Object v = super.getAttribute(name);
        return v == null ? null : v.toString();
    }

    /** The anchors of the assembly whether its groups are collapsed or not; with {@code deep} also those below. */
    public List<Anchor> itemsIgnoreCollapsed(boolean deep) {
        if (deep) {
            return collectAnchors(this);
        }
        List<Anchor> out = new ArrayList<>();
        for (SceneNode c : getChildren()) {
            if (c instanceof Anchor) {
                out.add((Anchor) c);
            }
        }
        return out;
    }

    public void setRawValue(Object rawValue) {
        this.rawValue = rawValue;
    }

    public String getSetting(String name) {
        return settings.get(name);
    }

    public void setSetting(String name, String value) {
        settings.put(name, value);
    }

    public PropertyBag getMetadata() {
        return metadata;
    }

    public String getCode() {
        return code != null ? code : getName();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPath() {
        return path;
    }

    /** A path property of the assembly (see {@link AssemblyProperty}). */
    public String getProperty(AssemblyProperty property) {
        return property.read(this);
    }

    public String getPathProperty(AssemblyProperty property) {
        return property.read(this);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        int l = 0;
        for (Assembly a = getOwner(); a != null; a = a.getOwner()) {
            l++;
        }
        return Math.max(l, level);
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public boolean hasFlag(int bit) {
        return (flags & (1 << bit)) != 0;
    }

    public void setFlagBit(int bit, boolean on) {
        flags = on ? flags | (1 << bit) : flags & ~(1 << bit);
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** Shows or hides the assembly in the 3D view or on the map. */
    public void setFlag(DrawTarget target, Boolean on, boolean forced) {
        notifyFlagChanged(target == DrawTarget.DRAWN_IN_3D ? NodeProperty.DRAWN_IN_3D : NodeProperty.DRAWN_IN_MAP,
                Boolean.TRUE.equals(on), forced);
    }

    public boolean isVisible() {
        return Boolean.TRUE.equals(visibilityState);
    }

    public boolean isAvailable() {
        return loaded || !getChildren().isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean supportsTransparency() {
        return transparency;
    }

    public Process getProcess() {
        return process;
    }

    public Status getStatus() {
        return status;
    }

    /** Closes the assembly unless it has unsaved changes; TRUE when closed. */
    public Boolean tryClose() {
        if (isModified()) {
            return Boolean.FALSE;
        }
        closed = true;
        return Boolean.TRUE;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Records an import into this assembly as attributes: location, hash, base path, name and note, and when. */
    public void applyImport(String location, String hash, String basePath, String name, String note, long time) {
        if (location != null) {
            setAttribute("location", location, false);
        }
        setAttribute("hash", hash, false);
        setAttribute("basePath", basePath, false);
        if (name != null) {
            setName(name);
        }
        comment = note;
        modified = new Date(time);
        setModified(true);
    }

    /** Sets the hyperlink of the assembly. */
    public void setBrowser(Browser browser, boolean notify) {
        setHyperlink(browser, notify);
        if (notify) {
            setModified(true);
        }
    }

    public AccessRight getAccessRight() {
        return getTransform();
    }

    public Options3 getOptions() {
        return options;
    }

    public void setOptions(Options3 options) {
        this.options = options;
    }

    /** Starts the assembly in the stream of {@code options}: writes its name and its colour (RGB, -1 for none). */
    public void setOptions(OptionsBuilder options) {
        try {
            java.io.DataOutputStream out = options.openStream();
            out.writeUTF(getName() == null ? "" : getName());
            out.writeInt(getColor() == null ? -1 : getColor().getRGB());
        } catch (java.io.IOException e) {
            Log.logger.error("Cannot write assembly " + getName() + ": " + e.getMessage());
        }
    }

    public Config2 getConfig() {
        return config;
    }

    public void setConfig(Config2 config) {
        this.config = config;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public ProjectLoader getLoader() {
        return loader;
    }

    public void setLoader(ProjectLoader loader) {
        this.loader = loader;
    }

    /** Ends construction: bounds are rebuilt and the assembly counts as loaded. */
    public void finish() {
        rebuild();
        loaded = true;
    }

    /** The prefix put before labels of nodes in this assembly: the assembly's name path. */
    public String labelPrefix(SceneNode2 source, boolean withPrefix) {
        if (!withPrefix) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Assembly a = this; a != null; a = a.getOwner()) {
            sb.insert(0, a.getName() + "/");
        }
        return sb.toString();
    }

    public Matrix4 getMatrix() {
        return matrix != null ? matrix : getWorldMatrix();
    }

    public void setMatrix(Matrix4 matrix) {
        this.matrix = matrix;
    }

    // --- dates ---

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
        updateModifiedDate(modified);
    }

    public void setModified(Date modified, boolean notify) {
        setModified(modified);
        if (notify) {
            setModified(true);
        }
    }

    public void setChanged(Date changed, boolean notify) {
        setModified(changed, notify);
    }

    public Date getAccessed() {
        return accessed;
    }

    public void setAccessed(Date accessed) {
        this.accessed = accessed;
    }

    // --- state flags ---

    public Boolean getHighlightState() {
        return highlightState;
    }

    public Boolean getSelectState() {
        return selectState;
    }

    public Boolean getVisibilityState() {
        return visibilityState;
    }

    public Boolean getLockState() {
        return lockState;
    }

    public Boolean getInteractableState() {
        return interactableState;
    }

    /** Sets the state flags (a null leaves one unchanged), on the children too when {@code propagate}. */
    public void setStates(Boolean highlight, Boolean select, Boolean visible, Boolean lock, Boolean interactable,
            boolean propagate) {
        if (highlight != null) {
            highlightState = highlight;
        }
        if (select != null) {
            selectState = select;
        }
        if (visible != null) {
            visibilityState = visible;
            hidden = !visible;
        }
        if (lock != null) {
            lockState = lock;
            readOnly = lock;
        }
        if (interactable != null) {
            interactableState = interactable;
        }
        if (propagate) {
            forEachAssembly(a -> a.setStates(highlight, select, visible, lock, interactable, true));
        }
    }

    /** Whether the assembly is drawn in the given view. */
    public boolean isDrawn(Document2 document) {
        return drawn && !hidden && isApplicable(document);
    }

    public void setColor(Color color) {
        setColor(color, false, false);
    }

    // --- SceneNode2 ---

    @Override
    public boolean isApplicable(Document2 document) {
        return !disabled;
    }

    @Override
    public void resetState() {
        forEachChild(SceneNode2::resetState);
    }

    @Override
    public boolean isReady() {
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2 && !((SceneNode2) c).isReady()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSelectable() {
        return !hidden && Boolean.TRUE.equals(interactableState);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        highlightState = highlighted;
        forEachChild(c -> c.setHighlighted(highlighted));
    }

    @Override
    public void refreshSelection() {
        forEachChild(SceneNode2::refreshSelection);
    }

    @Override
    public boolean accepts(Interaction interaction) {
        return !readOnly && Boolean.TRUE.equals(interactableState);
    }

    @Override
    public boolean isEditable() {
        return !readOnly && !Boolean.TRUE.equals(lockState);
    }

    @Override
    public boolean isCompatible(Book book) {
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2 && !((SceneNode2) c).isCompatible(book)) {
                return false;
            }
        }
        return true;
    }

    /** Index over all children's elements of the first child element hit, or -1. */
    private int pickChildren(java.util.function.ToIntFunction<SceneNode2> picker) {
        int offset = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                SceneNode2 n = (SceneNode2) c;
                int i = picker.applyAsInt(n);
                if (i >= 0) {
                    return offset + i;
                }
                offset += n.getElementCount();
            }
        }
        return -1;
    }

    @Override
    public int pickVertex(int x, int y, Canvas canvas, Point3d point, double tolerance) {
        return pickChildren(n -> n.pickVertex(x, y, canvas, point, tolerance));
    }

    @Override
    public int pickEdge(int x, int y, Canvas canvas, Point3d point, double tolerance) {
        return pickChildren(n -> n.pickEdge(x, y, canvas, point, tolerance));
    }

    @Override
    public int pickFace(int x, int y, Canvas canvas, Point3d point, double tolerance) {
        return pickChildren(n -> n.pickFace(x, y, canvas, point, tolerance));
    }

    @Override
    public int pick(int x, int y, Selection3 selection, Canvas canvas, Point3d point, Vector3d direction, double tolerance) {
        return pickChildren(n -> n.pick(x, y, selection, canvas, point, direction, tolerance));
    }

    @Override
    public int getElementCount() {
        int n = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                n += ((SceneNode2) c).getElementCount();
            }
        }
        return n;
    }

    @Override
    public Dimension2 getLabelSize(int index, Canvas canvas) {
        String t = getTitle() == null ? "" : getTitle();
        return new Dimension2(7 * t.length() + 4, 16);
    }

    @Override
    public int getRenderMode(Canvas3D canvas) {
        int mode = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                mode = Math.max(mode, ((SceneNode2) c).getRenderMode(canvas));
            }
        }
        return mode;
    }

    @Override
    public boolean hitTest(int x, int y, Canvas canvas) {
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2 && ((SceneNode2) c).hitTest(x, y, canvas)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void rebuild() {
        ErrorAccumulator b = null;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                SceneNode2 n = (SceneNode2) c;
                n.rebuild();
                ErrorAccumulator cb = n.getBounds();
                if (cb != null) {
                    if (b == null) {
                        b = new ErrorAccumulator();
                    }
                    b.include(cb);
                }
            }
        }
        bounds = b;
    }

    @Override
    public void render(int pass, Canvas3D canvas) {
        forEachChild(c -> {
            if (c.isDrawn()) {
                c.render(pass, canvas);
            }
        });
    }

    @Override
    public boolean setSelectedVertexIndex(int vertexIndex) {
        int offset = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                SceneNode2 n = (SceneNode2) c;
                int count = n.getElementCount();
                if (vertexIndex >= offset && vertexIndex < offset + count) {
                    return n.setSelectedVertexIndex(vertexIndex - offset);
                }
                offset += count;
            }
        }
        return false;
    }

    @Override
    public boolean handlesAction(Label label, Canvas canvas) {
        return isEditable();
    }

    @Override
    public void setModified(boolean modified) {
        this.modifiedFlag = modified;
        if (modified) {
            setDirty(true);
        }
    }

    @Override
    public boolean isModified() {
        if (modifiedFlag) {
            return true;
        }
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2 && ((SceneNode2) c).isModified()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void fireChange(Event event, boolean full, Object data) {
        setModified(true);
        if (full) {
            forEachChild(c -> c.fireChange(event, true, data));
        }
    }

    @Override
    public Point3f getVertex(int vertexIndex, boolean world) {
        int offset = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                SceneNode2 n = (SceneNode2) c;
                int count = n.getVertexCount();
                if (vertexIndex < offset + count) {
                    return n.getVertex(vertexIndex - offset, world);
                }
                offset += count;
            }
        }
        throw new IndexOutOfBoundsException("vertex " + vertexIndex);
    }

    @Override
    public int getVertexCount() {
        int n = 0;
        for (SceneNode c : getChildren()) {
            if (c instanceof SceneNode2) {
                n += ((SceneNode2) c).getVertexCount();
            }
        }
        return n;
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
        forEachChild(c -> c.setActiveState(active, forced));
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
            forEachChild(c -> {
                if (c instanceof Anchor) {
                    ((Anchor) c).setColor(color, true, forced);
                } else if (c instanceof Assembly) {
                    ((Assembly) c).setColor(color, true, forced);
                }
            });
        }
    }

    @Override
    public void export(List<String> lines, int indent, SceneNode2 root, Matrix4 matrix, String prefix, boolean full) {
        lines.add(" ".repeat(Math.max(0, indent)) + prefix + getName());
        forEachChild(c -> c.export(lines, indent + 2, root, matrix, prefix, full));
    }

    @Override
    public void exportColors(List<String> lines, int indent, SceneNode2 root, ArrayList<Color> colors, Matrix4 matrix) {
        forEachChild(c -> c.exportColors(lines, indent, root, colors, matrix));
    }

    // --- Navigable ---

    public TreeView buildModel(boolean deep) {
        TreeView view = new TreeView(new ContentTransferable(this));
        if (deep) {
            forEachChild(c -> {
                if (c instanceof Anchor) {
                    view.addChild(((Anchor) c).buildModel(true));
                } else if (c instanceof Assembly) {
                    view.addChild(((Assembly) c).buildModel(true));
                }
            });
        }
        return view;
    }
}
