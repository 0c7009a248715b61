package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A node of a page tree: its folder and path relative to it, its label, image and style, the books it
 * shows, its child nodes, the command it runs, and the settings it saves.
 */
public class Context implements Runnable {
    private final String name;
    private final Path directory;
    private final List<Context> children = new ArrayList<>();
    private final List<Book> books = new ArrayList<>();
    private final PropertyBag settings = new PropertyBag();
    private Context parent;
    private String relativePath = "";
    private String label;
    private SpriteDef image;
    private StyleSettings styleSettings;
    private AccessRight accessRight;
    private Project4 project;
    private Object origin;
    private Runnable command;
    private boolean touch;
    private final ErrorAccumulator bounds = new ErrorAccumulator();
    private int pointCount;
    private final java.util.Map<ResourceType, List<java.util.Observer>> listeners = new java.util.EnumMap<>(ResourceType.class);

    /** The node {@code name} whose files lie in {@code directory}. */
    public Context(String name, Path directory) {
        this.name = name;
        this.directory = directory == null ? Paths.get("") : directory;
        this.label = name;
    }

    /** The box of the points the context holds (world coordinates). */
    public ErrorAccumulator getBounds() {
        return bounds;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int count) {
        pointCount = count;
    }

    public String getName() {
        return name;
    }

    public app.image.ContextKey getKey() {
        return new app.image.ContextKey(directory.resolve(relativePath) + "#" + name);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Path getDirectory() {
        return directory;
    }

    /**
     * Where the file of a page in {@code status} lies: a relative path under the folder named after the
     * status (raw/, published/, ...) of this context's directory; an absolute path as it is.
     */
    public Path resolve(Path file, Status status) {
        if (file == null || file.isAbsolute() || status == null) {
            return file;
        }
        return directory.resolve(status.name().toLowerCase(java.util.Locale.ROOT)).resolve(file);
    }

    public Path getBaseDir() {
        return directory;
    }

    public Path getWorkingDirectory() {
        return directory.toAbsolutePath();
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath == null ? "" : relativePath;
        fire(ResourceType.PATH, this.relativePath);
    }

    /** Tells {@code observer} of changes of the resource {@code type}. */
    public synchronized void addListener(ResourceType type, java.util.Observer observer) {
        List<java.util.Observer> l = listeners.computeIfAbsent(type, t -> new ArrayList<>());
        if (!l.contains(observer)) {
            l.add(observer);
        }
    }

    public synchronized void removeListener(ResourceType type, java.util.Observer observer) {
        List<java.util.Observer> l = listeners.get(type);
        if (l != null) {
            l.remove(observer);
        }
    }

    private void fire(ResourceType type, Object value) {
        List<java.util.Observer> l;
        synchronized (this) {
            l = new ArrayList<>(listeners.getOrDefault(type, List.of()));
        }
        l.forEach(o -> o.update(null, value));
    }

    /** The node's path: absolute, or as given relative to its folder. */
    public String getPath(boolean absolute) {
        Path p = directory.resolve(relativePath);
        return (absolute ? p.toAbsolutePath() : p).toString();
    }

    /** Ready when its folder exists. */
    public boolean isReady() {
        return Files.isDirectory(directory);
    }

    public boolean hasImage() {
        return image != null;
    }

    public SpriteDef getImage() {
        return image;
    }

    public void setImage(SpriteDef image) {
        this.image = image;
        fire(ResourceType.IMAGE_PATH, image);
    }

    public StyleSettings getStyleSettings() {
        return styleSettings;
    }

    public void setStyleSettings(StyleSettings s) {
        styleSettings = s;
        fire(ResourceType.STYLE, s);
    }

    /** The view preferences of the context (its settings). */
    public PropertyBag getPreferences() {
        return settings;
    }

    public PropertyBag getSettings() {
        return settings;
    }

    public AccessRight getAccessRight() {
        return accessRight;
    }

    public void setAccessRight(AccessRight right) {
        accessRight = right;
    }

    public Project4 getProject() {
        return project;
    }

    public void setProject(Project4 project) {
        this.project = project;
    }

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public List<Book> getBooks() {
        return books;
    }

    public List<Context> getChildren() {
        return children;
    }

    /** Adds {@code child} under this node. */
    public void add(Context child) {
        child.parent = this;
        children.add(child);
    }

    public Context getParent() {
        return parent;
    }

    /** Removes this node from its parent ({@code task} is the deletion doing it); true if it was attached. */
    public boolean remove(Object task) {
        if (parent == null) {
            return false;
        }
        boolean removed = parent.children.remove(this);
        parent = null;
        return removed;
    }

    public void setCommand(Runnable command) {
        this.command = command;
    }

    /** Runs the node's command, if it has one. */
    @Override
    public void run() {
        if (command != null) {
            command.run();
        }
    }

    /** The same node for touch screens. */
    public Context toTouchVariant() {
        Context c = new Context(name, directory);
        c.relativePath = relativePath;
        c.label = label;
        c.image = image;
        c.styleSettings = styleSettings;
        c.accessRight = accessRight;
        c.project = project;
        c.origin = origin;
        c.command = command;
        c.books.addAll(books);
        c.children.addAll(children);
        c.settings.putAll(settings);
        c.touch = true;
        return c;
    }

    public boolean isTouch() {
        return touch;
    }

    /** Writes the node's settings to {@code path} ({@code format} names the kind in the file's header); true if written. */
    public boolean save(Object format, Path path, Object tracker) {
        Properties p = new Properties();
        settings.forEach((k, v) -> p.setProperty(String.valueOf(k), String.valueOf(v)));
        try {
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            try (OutputStream out = Files.newOutputStream(path)) {
                p.store(out, name + " (" + format + ")");
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot save " + path + ": " + e.getMessage());
            return false;
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
