package unnamed;

import app.image.ImageFuture;
import geometry.Layout;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector3d;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import app.image.ImageFuture;

/**
 * A book: the record of one station of a survey (a scan or panorama position). It is stored as a
 * properties file (a folder's {@value #FILE_NAME}, or the file itself) and holds the station's name and
 * title, its pose (position, forward and up direction, transform), the reference points it was aligned
 * with, and the document of its images. Keys: name, title, id, number, projection, image, position,
 * forward, up, transform (16 numbers, row by row), rotation, first, second, third, reference (each "x y z"),
 * parent, notes, comment, description, version, brightness, levelStep, maxLevel, processed.
 */
public class Book implements Editor {
    public static final String FILE_NAME = "book.properties";

    /** Names of book files. */
    public interface Naming {
        /** The file name of the book named {@code name}; the tiled variant has its own. */
        String fileName(String name, boolean tiled);
    }

    public static final Naming NAMING = (name, tiled) -> name + (tiled ? "_tiles" : "") + ".book";

    /** Who may use the book: a criterion on users or roles ("*": everybody). */
    public static class Permission {
        private final String criterion;

        public Permission(String criterion) {
            this.criterion = criterion;
        }

        public String getCriterion() {
            return criterion;
        }

        public boolean allows(String user) {
            return "*".equals(criterion) || criterion.equals(user);
        }
    }

    private final Properties props = new Properties();
    private final ObjectProperties properties = new ObjectProperties();
    private final List<ImageFuture<Book>> owners = new ArrayList<>();
    private final boolean readOnly;
    private Path file;
    private Object owner;
    private Object context;
    private Book parent;
    private Book linked;
    private Book panorama;
    private Project3 project;
    private DocumentHandle document;
    private ItemInfo info;
    private Resolution resolution;
    private Resolution lastResolution;
    private Resolution baseResolution;
    private DisplayMode2 displayMode;
    private Browser creator;
    private ExportJob exportJob;
    private Config2 config;
    private Permission permission = new Permission("*");
    private Date timestamp;
    private String errorMessage;
    private boolean dirty;
    private boolean saved;
    private boolean limited;

    public Book() {
        this.readOnly = false;
    }

    public Book(Path path) {
        this(path, null, false);
    }

    public Book(Path path, Object owner) {
        this(path, owner, false);
    }

    /** A book read from {@code path} (a book file, or a folder holding {@value #FILE_NAME}). */
    public Book(Path path, Object owner, boolean readOnly) {
        this.owner = owner;
        this.readOnly = readOnly;
        setPath(path);
        if (file != null && Files.isRegularFile(file)) {
            load(null, null, null);
        }
    }

    private static volatile Book current;
    private com.jogamp.opencl.CLContext clContext;

    /** The current book (an empty one until a book is made current). */
    public static Book getInstance() {
        Book b = current;
        if (b == null) {
            synchronized (Book.class) {
                if (current == null) {
                    current = new Book();
                }
                b = current;
            }
        }
        return b;
    }

    public static void setInstance(Book book) {
        current = book;
    }

    /** The OpenCL context the book's images are processed in, made on first use. */
    public synchronized com.jogamp.opencl.CLContext getClContext() {
        if (clContext == null) {
            clContext = com.jogamp.opencl.CLContext.create();
        }
        return clContext;
    }

    // --- static helpers ---

    /** A new book of the given projection ("spherical" makes a panorama). */
    public static Book create(String projection) {
        Book b = new Book();
        b.props.setProperty("projection", projection == null ? "" : projection);
        return b;
    }

    /** Whether {@code path} is a readable book file or a folder holding one. */
    public static boolean isValid(Path path) {
        if (path == null) {
            return false;
        }
        Path f = Files.isDirectory(path) ? path.resolve(FILE_NAME) : path;
        return Files.isRegularFile(f) && Files.isReadable(f);
    }

    /** The label of a book: "number name". */
    public static String labelOf(Book book) {
        return book == null ? "" : book.getNumber() + " " + book.getName();
    }

    /** The book a view shows for {@code book}: its panorama when adjusting automatically and it has one. */
    public static Book resolve(Book book, boolean autoAdjust) {
        if (book == null) {
            return null;
        }
        return autoAdjust && book.getPanorama() != null ? book.getPanorama() : book;
    }

    // --- storage ---

    /** Reads the book file; the arguments (source, format, progress) are optional. */
    public boolean load(Object source, Object format, ListEntry progress) {
        if (file == null) {
            return false;
        }
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            props.clear();
            props.load(r);
            errorMessage = null;
            saved = true;
            dirty = false;
            String p = props.getProperty("parent");
            if (p != null && !p.isBlank()) {
                Path pp = file.resolveSibling(p);
                if (!pp.equals(file) && isValid(pp)) {
                    parent = new Book(pp, owner, true);
                }
            }
            String pano = props.getProperty("panorama");
            if (pano != null && !pano.isBlank() && !isPanorama()) {
                panorama = create("spherical");
                panorama.file = file;
                panorama.props.putAll(props);
                panorama.props.setProperty("projection", "spherical");
                panorama.props.setProperty("image", pano);
                panorama.linked = this;
                linked = panorama;
            }
            if (progress != null) {
                progress.message(getName());
            }
            return true;
        } catch (IOException e) {
            errorMessage = e.toString();
            return false;
        }
    }

    /** Writes the book file. */
    public void commit() {
        if (file == null || readOnly || isSecondary()) {
            return;
        }
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                props.store(w, "book");
            }
            saved = true;
            dirty = false;
        } catch (IOException e) {
            errorMessage = e.toString();
            throw new UncheckedIOException(e);
        }
    }

    /** The book file's text. */
    public String getContents() {
        try {
            return file != null && Files.isRegularFile(file) ? Files.readString(file) : "";
        } catch (IOException e) {
            errorMessage = e.toString();
            return "";
        }
    }

    /** The book file's bytes. */
    public byte[] getBytes() {
        try {
            return file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        } catch (IOException e) {
            errorMessage = e.toString();
            return new byte[0];
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        if (dirty) {
            saved = false;
        }
    }

    private void set(String key, Object value) {
        props.setProperty(key, String.valueOf(value));
        setDirty(true);
    }

    /** Takes a property into the book when it is one of its keys; returns whether it was. */
    public boolean applyProperty(String key, String value) {
        switch (key) {
            case "name": case "title": case "id": case "number": case "projection": case "image":
            case "position": case "forward": case "up": case "transform": case "rotation": case "notes":
            case "comment": case "description": case "version":
                set(key, value);
                return true;
            default:
                return false;
        }
    }

    public ObjectProperties getProperties() {
        return properties;
    }

    // --- paths ---

    public Path getPath() {
        return file;
    }

    /** Sets where the book is stored (a folder means its {@value #FILE_NAME}). */
    public void setPath(Path path) {
        if (path == null) {
            file = null;
        } else {
            file = Files.isDirectory(path) || path.getFileName() == null ? path.resolve(FILE_NAME) : path;
        }
        document = null;
    }

    /** Sets the path of one of the book's files: "image" (the source) or the book file. */
    public void setPath(Object field, Path path, boolean notify) {
        if (field != null && String.valueOf(field).toLowerCase(Locale.ROOT).contains("source")
                || String.valueOf(field).toLowerCase(Locale.ROOT).contains("image")) {
            props.setProperty("image", path.getFileName().toString());
            if (file == null) {
                file = path.resolveSibling(FILE_NAME);
            }
            document = null;
        } else {
            setPath(path);
        }
        if (notify) {
            setDirty(true);
        }
    }

    private Path folder() {
        return file == null ? null : file.toAbsolutePath().getParent();
    }

    /** The image file of the book. */
    public Path getImagePath() {
        String img = props.getProperty("image", getName() + ".jpg");
        Path dir = folder();
        return dir == null ? Path.of(img) : dir.resolve(img);
    }

    public Path getSourcePath() {
        return getImagePath();
    }

    /** The document of the book's images, named after its image file; none for a book that does not exist. */
    public DocumentHandle getDocument() {
        if (document == null && file != null && (Files.exists(file) || FILE_NAME.equals(String.valueOf(file.getFileName())) && Files.isDirectory(folder()))) {
            String img = getImagePath().getFileName().toString();
            int dot = img.lastIndexOf('.');
            document = new DocumentHandle(this, folder(), dot > 0 ? img.substring(0, dot) : img);
        }
        return document;
    }

    /** The camera pose of the station: position, forward and up direction. */
    public CameraState getCameraState() {
        return new CameraState(getPosition(), getForward(), getUp());
    }

    public DocumentHandle getDocumentHandle() {
        return getDocument();
    }

    // --- identity ---

    public String getId() {
        return props.getProperty("id", getName());
    }

    public String getName() {
        String n = props.getProperty("name");
        if (n == null && file != null) {
            Path dir = folder();
            n = dir != null && file.getFileName().toString().equals(FILE_NAME) && dir.getFileName() != null
                    ? dir.getFileName().toString() : file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
        }
        return n == null ? "" : n;
    }

    public void setName(String name) {
        set("name", name);
    }

    /** The book's property under {@code key}; null where it has none. */
    public String query(MetaKey key) {
        return props.getProperty(key.getKey());
    }

    public String getTitle() {
        return props.getProperty("title", getName());
    }

    public String getKey() {
        return getId();
    }

    public int getNumber() {
        try {
            return Integer.parseInt(props.getProperty("number", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A label of the book built from a prefix, the number, the name and a suffix. */
    public String getLabel(String prefix, String separator, String suffix) {
        return prefix + getNumber() + separator + getName() + suffix;
    }

    public String getDescription() {
        return props.getProperty("description", "");
    }

    public String getComment() {
        return props.getProperty("comment", "");
    }

    public int getVersion() {
        try {
            return Integer.parseInt(props.getProperty("version", "1").trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The date of the book: its timestamp, else its file's time. */
    public Date getDate() {
        if (timestamp != null) {
            return timestamp;
        }
        try {
            return file != null && Files.exists(file) ? new Date(Files.getLastModifiedTime(file).toMillis()) : new Date(0);
        } catch (IOException e) {
            return new Date(0);
        }
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /** The state of the book: new, saved or modified. */
    public String getState() {
        return !saved && !dirty ? "new" : dirty ? "modified" : "saved";
    }

    public Object getOwner() {
        return owner;
    }

    public Book getSource() {
        return parent != null ? parent : this;
    }

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public boolean isAllowed() {
        return permission == null || permission.allows(System.getProperty("user.name"));
    }

    public ItemInfo getInfo() {
        return info;
    }

    public void setResolution(ItemInfo info) {
        this.info = info;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.lastResolution = this.resolution;
        this.resolution = resolution;
    }

    public Resolution getLastResolution() {
        return lastResolution != null ? lastResolution : resolution;
    }

    public void setBaseResolution(Resolution resolution) {
        this.baseResolution = resolution;
    }

    public Resolution getBaseResolution() {
        return baseResolution;
    }

    public Config2 getConfig() {
        return config;
    }

    public void setConfig(Config2 config) {
        this.config = config;
    }

    /** The project (context) the book belongs to; its type is the caller's. */
    @SuppressWarnings("unchecked")
    public <T> T getContext() {
        return (T) context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public Project3 getProject() {
        return project;
    }

    public void setProject(Project3 project) {
        this.project = project;
    }

    // --- relations ---

    public Book getParent() {
        return parent;
    }

    public void setParent(Book parent) {
        this.parent = parent;
    }

    public Book getParentLocator() {
        return parent;
    }

    public Book getLinked() {
        return linked;
    }

    public Book getPanorama() {
        return isPanorama() ? this : panorama;
    }

    public boolean isPanorama() {
        String p = props.getProperty("projection", "");
        return p.toLowerCase(Locale.ROOT).startsWith("spher") || p.toLowerCase(Locale.ROOT).startsWith("pano");
    }

    /** Whether this is the second of a linked pair (the panorama of a photo). */
    public boolean isSecondary() {
        return linked != null && isPanorama();
    }

    public boolean isSameLocator(Book other) {
        return other != null && (other == this || other.getId().equals(getId()) && other.isPanorama() == isPanorama());
    }

    public boolean matches(Book other) {
        return isSameLocator(other);
    }

    /** Whether the book may only be shown, not processed. */
    public boolean isLimited() {
        return limited || readOnly;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /** Whether the book is in use: its property "active" is not false. */
    public boolean isActive() {
        return !"false".equalsIgnoreCase(props.getProperty("active", "true").trim());
    }

    public boolean isReady() {
        return file != null && Files.isRegularFile(file) && errorMessage == null;
    }

    public boolean isValid() {
        return isValid(file) && errorMessage == null;
    }

    public void addOwner(ImageFuture<Book> ref) {
        if (!owners.contains(ref)) {
            owners.add(ref);
        }
    }

    public boolean hasOwner(ImageFuture<Book> ref) {
        return owners.contains(ref);
    }

    public void removeOwner(ImageFuture<Book> ref) {
        owners.remove(ref);
    }

    // --- renditions ---

    /** Whether the book's document has an image for the slot. */
    public boolean hasSlot(CacheSlot slot) {
        DocumentHandle d = getDocument();
        return d != null && d.find(slot) != null;
    }

    /** Whether the book has the slot itself. */
    public boolean supports(CacheSlot slot) {
        return supports(slot, true);
    }

    /** Whether the book can show the slot; {@code strict} asks for the slot itself, not its fallback. */
    public boolean supports(CacheSlot slot, boolean strict) {
        return hasSlot(slot) || !strict && hasSlot(resolveSlot(slot));
    }

    /** The slot to show for the requested one: the panorama slot for panoramas, else the slot if present. */
    public CacheSlot resolveSlot(CacheSlot slot) {
        if (isPanorama()) {
            return CacheSlot.PANORAMA;
        }
        return slot != null && hasSlot(slot) ? slot : CacheSlot.DEFAULT;
    }

    /** The display for a view of this book. */
    public Display createDisplay(PovView view, boolean scan) {
        return new Display(view, this, scan);
    }

    public void setDisplayMode(DisplayMode2 mode) {
        this.displayMode = mode;
        setDirty(true);
    }

    public DisplayMode2 getDisplayMode() {
        return displayMode;
    }

    public void setProcessed(boolean processed) {
        set("processed", processed);
    }

    public void setBrightness(int brightness) {
        set("brightness", brightness);
    }

    public void setLevelStep(int step) {
        set("levelStep", step);
    }

    public void setMaxLevel(int level) {
        set("maxLevel", level);
    }

    public void setNotes(String notes) {
        set("notes", notes == null ? "" : notes);
    }

    public void setCreator(Browser creator) {
        this.creator = creator;
    }

    public Browser getCreator() {
        return creator;
    }

    public void setBaseName(String name) {
        set("image", name + getImagePath().getFileName().toString().replaceFirst("^[^.]*", ""));
    }

    public void setExportJob(ExportJob job) {
        this.exportJob = job;
    }

    public ExportJob getExportJob() {
        return exportJob;
    }

    // --- pose ---

    private double[] numbers(String key, int n, double... fallback) {
        String v = props.getProperty(key);
        if (v == null || v.isBlank()) {
            return fallback;
        }
        String[] parts = v.trim().split("[\\s,;]+");
        double[] d = new double[n];
        for (int i = 0; i < n && i < parts.length; i++) {
            d[i] = Double.parseDouble(parts[i]);
        }
        return d;
    }

    private Point3d point(String key) {
        double[] d = numbers(key, 3, 0, 0, 0);
        return new Point3d(d[0], d[1], d[2]);
    }

    public Point3d getPosition() {
        return point("position");
    }

    public void setPosition(geometry.Position position) {
        set("position", position.x + " " + position.y + " " + position.z);
    }

    public Point3d getAnchor() {
        return getPosition();
    }

    public Point3d getCenter() {
        return getPosition();
    }

    public Layout getOrigin() {
        return new Layout(getPosition());
    }

    public Vector3d getForward() {
        double[] d = numbers("forward", 3, 0, 0, 1);
        return new Vector3d(d[0], d[1], d[2]);
    }

    public Vector3d getUp() {
        double[] d = numbers("up", 3, 0, 1, 0);
        return new Vector3d(d[0], d[1], d[2]);
    }

    public Vector3d getUpVector() {
        return getUp();
    }

    /** The viewing direction of the station. */
    public Vector3d getOrientation() {
        return getForward();
    }

    /** The heading about the vertical axis, in radians. */
    public double getAngle() {
        return numbers("rotation", 1, 0)[0];
    }

    public void setRotation(double rotation, boolean notify) {
        props.setProperty("rotation", String.valueOf(rotation));
        if (notify) {
            setDirty(true);
        }
    }

    /** Turns the station by {@code rotation} radians about its vertical axis; writes the book when asked. */
    public void applyRotation(double rotation, boolean save) {
        setRotation(getAngle() + rotation, true);
        if (save) {
            commit();
        }
    }

    /** The transform from the station into the world: the stored one, else built from the pose. */
    public Matrix4 getTransform() {
        double[] t = numbers("transform", 16, (double[]) null);
        if (t != null) {
            return new Matrix4(t);
        }
        Vector3d f = getForward();
        Vector3d u = getUp();
        Vector3d r = new Vector3d();
        r.cross(u, f);
        r.normalize();
        Vector3d up = new Vector3d();
        up.cross(f, r);
        Point3d p = getPosition();
        return new Matrix4(new double[] {r.x, up.x, f.x, p.x, r.y, up.y, f.y, p.y, r.z, up.z, f.z, p.z, 0, 0, 0, 1});
    }

    public void setTransform(Matrix4 m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                sb.append(i + j > 0 ? " " : "").append(m.getElement(i, j));
            }
        }
        set("transform", sb.toString());
    }

    /** The pose of the station (its transform). */
    public Matrix4 pose() {
        return getTransform();
    }

    /** The box of the station: its transform. */
    public Matrix4 getBounds() {
        return getTransform();
    }

    /** The coordinate system of the station. */
    public AccessRight getRights() {
        return new AccessRight(getTransform());
    }

    public Point3d getFirstPoint() {
        return point("first");
    }

    public Point3d getSecondPoint() {
        return point("second");
    }

    public Point3d getThirdPoint() {
        return point("third");
    }

    public Point3d getReferencePoint() {
        return point("reference");
    }

    /** Distance of a point from the station (infinite for no point). */
    public double distanceTo(Point3d p) {
        return p == null ? Double.POSITIVE_INFINITY : getPosition().distance(p);
    }

    /** Whether an anchor lies within {@code distance} of the station. */
    public boolean accepts(Anchor anchor, float distance) {
        if (anchor == null || anchor.getOrigin() == null) {
            return false;
        }
        Point3d p = getPosition();
        return p.distance(new Point3d(anchor.getOrigin())) <= distance;
    }

    /** The image point (longitude, latitude in radians) the direction falls on, seen from the station. */
    public geometry.Anchor project(Vector3d direction, double fieldOfView) {
        Vector3d d = new Vector3d(direction);
        Matrix4 inv = new Matrix4(getTransform());
        inv.invert();
        inv.transform(d);
        double lon = Math.atan2(d.x, d.z);
        double lat = Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z));
        return new geometry.Anchor(Math.max(-fieldOfView, Math.min(fieldOfView, lon)), lat);
    }

    @Override
    public String toString() {
        return getName();
    }
}
