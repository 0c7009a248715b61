package unnamed;

import geometry.Matrix4;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jogamp.java3d.BranchGroup;

/**
 * Access to a survey workspace: its coordinate system (a transform into the world and its inverse),
 * its folders and name, and the parts that work on it (scene, editor, viewport, filter, library,
 * importer and exporter). Edits made through it are committed or cancelled as a whole.
 */
public class AccessRight implements Config2 {
    /** The scene of a workspace: its root assembly, display layers and the group holding tool geometry. */
    public static class Scene extends Scene2 {
        private Assembly root;
        private final Map<Integer, Assembly> layers = new LinkedHashMap<>();
        private BranchGroup toolGroup;

        /** The root assembly; made when missing and {@code create}. */
        public Assembly getRootAssembly(boolean create) {
            if (root == null && create) {
                root = new Assembly(this);
                root.setName("root");
            }
            return root;
        }

        /** The assembly shown in display layer {@code index}. */
        public Assembly getLayer(int index) {
            return layers.computeIfAbsent(index, i -> {
                Assembly a = new Assembly(this);
                a.setName("layer " + i);
                return a;
            });
        }

        /** The group of tool geometry, made when first asked for (Java 3D needs a screen, a fit does not). */
        public BranchGroup getToolGroup() {
            if (toolGroup == null) {
                toolGroup = new BranchGroup();
                toolGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
                toolGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
                toolGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
            }
            return toolGroup;
        }

        /** Adds an object to the target's assembly (the root when there is none); selects it when asked. */
        public void add(Anchor item, Options3 target, Style2 style, boolean select, int index, Object extra) {
            Assembly into = target != null && target.getAssembly() != null ? target.getAssembly() : getRootAssembly(true);
            into.add(item);
            if (select) {
                item.setSelected(true);
            }
        }
    }

    /** Creates the parts of a workspace's library. */
    public class Library {
        /** A new part named {@code name} below {@code parent} (an assembly or an options group). */
        public Options3 addPart(String name, Object parent) {
            long parentId = parent instanceof Assembly ? ((Assembly) parent).getId()
                    : parent instanceof Options3 && ((Options3) parent).getAssembly() != null
                            ? ((Options3) parent).getAssembly().getId() : 0L;
            return getViewport().createOptions(name, 0, parentId, null);
        }
    }

    /** Places routes into option groups. */
    public static class RouteHandler {
        public void place(Route route, Options3 target, Object styles, Object mergeMode, int index, Object extra) {
            if (target != null && target.getAssembly() != null) {
                target.getAssembly().addRoute(route);
            }
        }
    }

    /** Writes loaded anchors into their option group. */
    public static class Exporter {
        public void export(Anchor item, Options3 parent, Style2 style, boolean loadAll, int partCount, File textures) {
            if (parent != null && parent.getAssembly() != null) {
                parent.getAssembly().add(item);
            }
        }
    }

    /** Builds option groups step by step. */
    public class OptionsBuilder {
        private boolean visible = true;

        /** Sets whether the group is shown. */
        public OptionsBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /** The new group. */
        public Options3 build() {
            Options3 o = getViewport().createOptions(getTitle(), visible ? 0 : 1, 0L, null);
            return o;
        }
    }

    private final Scene scene = new Scene();
    private final Library library = new Library();
    private final RouteHandler routeHandler = new RouteHandler();
    private final Exporter exporter = new Exporter();
    private final Map<String, Flags2> models = new LinkedHashMap<>();
    private final Set<String> permissions = new LinkedHashSet<>();
    private final List<Runnable> pending = new ArrayList<>();
    private Matrix4 matrix;
    private Index index;
    private ItemEditor editor;
    private Viewport viewport;
    private Filter filter = new Filter();
    private EventSource eventSource;
    private Workspace workspace;
    private GlobalPanorama globalPanorama;
    private Object importer;
    private Session session;
    private Object context;
    private Path rootPath;
    private Path homePath;
    private String title = "";
    private String surveyName = "";
    private String surveyVersion = "";
    private String fileName = "export";
    private Project bounds;

    private final Config2.State configState = new Config2.State();

    public Config2.State configState() {
        return configState;
    }

    public AccessRight() {
    }

    public AccessRight(Matrix4 matrix) {
        this.matrix = matrix;
    }

    /**
     * The path of a file the user picked, when it may be opened as {@code kind}: it must be readable and,
     * when a base folder is given, lie inside it. Null otherwise.
     */
    public static Path checkAccess(Path file, Class<?> kind, Path base) {
        if (file == null || !Files.isReadable(file)) {
            return null;
        }
        Path abs = file.toAbsolutePath().normalize();
        if (base != null && !abs.startsWith(base.toAbsolutePath().normalize())) {
            return null;
        }
        return abs;
    }

    // --- coordinate system ---

    public boolean hasMatrix() {
        return matrix != null;
    }

    /** The transform into the world (identity when none); a copy when {@code copy}. */
    public Matrix4 getMatrix(boolean copy) {
        if (matrix == null) {
            Matrix4 id = new Matrix4();
            id.setIdentity();
            return id;
        }
        return copy ? new Matrix4(matrix) : matrix;
    }

    public void setMatrix(Matrix4 matrix) {
        this.matrix = matrix;
    }

    /** The transform from the world into this system. */
    public Matrix4 getInverse(boolean copy) {
        Matrix4 inv = new Matrix4(getMatrix(false));
        inv.invert();
        return inv;
    }

    /** A point of this system in world coordinates; {@code toWorld} false maps a world point in. */
    public Geometry2.Layout toLayout(double x, double y, double z, boolean toWorld) {
        Geometry2.Layout p = new Geometry2.Layout(x, y, z);
        (toWorld ? getMatrix(false) : getInverse(false)).transform(p);
        return p;
    }

    public Geometry2.Layout toLayout(org.jogamp.vecmath.Tuple3f p, boolean toWorld) {
        return toLayout(p.x, p.y, p.z, toWorld);
    }

    public Geometry2.Layout toLayout(org.jogamp.vecmath.Tuple3d p, boolean toWorld) {
        return toLayout(p.x, p.y, p.z, toWorld);
    }

    /** A direction of this system in world coordinates; {@code toWorld} false maps a world direction in. */
    public Geometry2.Translation toTranslation(org.jogamp.vecmath.Tuple3d v, boolean toWorld) {
        Geometry2.Translation t = new Geometry2.Translation(v);
        (toWorld ? getMatrix(false) : getInverse(false)).transform(t);
        return t;
    }

    /** A point of this system in world coordinates ({@code toWorld}), or a world point in this system. */
    public geometry.Point3d transformPoint(org.jogamp.vecmath.Tuple3f p, boolean toWorld) {
        return toLayout(p, toWorld);
    }

    /** A direction of this system in world coordinates ({@code toWorld}), or a world direction in it. */
    public geometry.Vector3d transformVector(org.jogamp.vecmath.Tuple3d v, boolean toWorld) {
        return toTranslation(v, toWorld);
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    // --- parts ---

    public Scene getScene() {
        return scene;
    }

    public Library getLibrary() {
        return library;
    }

    public RouteHandler getRouteHandler() {
        return routeHandler;
    }

    public Exporter getExporter() {
        return exporter;
    }

    public OptionsBuilder createOptionsBuilder() {
        return new OptionsBuilder();
    }

    public ItemEditor getEditor() {
        return editor;
    }

    public ItemEditor getItemEditor() {
        return editor;
    }

    public void setEditor(ItemEditor editor) {
        this.editor = editor;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Flags2 getModel(String name) {
        return models.get(name);
    }

    public void setModel(String name, Flags2 model) {
        models.put(name, model);
    }

    public EventSource getEventSource() {
        return eventSource;
    }

    public void setEventSource(EventSource eventSource) {
        this.eventSource = eventSource;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public GlobalPanorama getGlobalPanorama() {
        return globalPanorama;
    }

    public void setGlobalPanorama(GlobalPanorama globalPanorama) {
        this.globalPanorama = globalPanorama;
    }

    /** Imports a group of dropped files into a model. */
    public interface GroupImporter {
        boolean importGroup(ImportGroup group, Options3 model, Style2 style, boolean select, int index, Object parent);
    }

    /** The importer set for these rights; without one, groups are refused (and logged). */
    public GroupImporter getImporter() {
        if (importer instanceof GroupImporter) {
            return (GroupImporter) importer;
        }
        return (group, model, style, select, index, parent) -> {
            Log.logger.warn("No importer: group " + group.getName() + " (" + group.getFiles().size()
                    + " files) not imported");
            return false;
        };
    }

    public void setImporter(Object importer) {
        this.importer = importer;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /** The context the workspace's collision worlds are built in. */
    @SuppressWarnings("unchecked")
    public <T> T getContext() {
        return (T) context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    // --- folders and names ---

    public Path getRootPath() {
        return rootPath != null ? rootPath : homePath;
    }

    public void setRootPath(Path rootPath) {
        this.rootPath = rootPath;
    }

    public Path getHomePath() {
        return homePath != null ? homePath : Paths.get(System.getProperty("user.home"));
    }

    public void setHomePath(Path homePath) {
        this.homePath = homePath;
    }

    /** The workspace folder. */
    public Path getPath() {
        return getRootPath();
    }

    public String getDirectory() {
        return String.valueOf(getRootPath());
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private final Map<ProjectField, Object> fieldValues = new java.util.EnumMap<>(ProjectField.class);

    /** The value of a descriptive field of the project, or null when unset. */
    public Object getValue(ProjectField field) {
        return fieldValues.get(field);
    }

    public void setValue(ProjectField field, Object value) {
        fieldValues.put(field, value);
    }

    public String getSurveyName() {
        return surveyName;
    }

    public String getSurveyVersion() {
        return surveyVersion;
    }

    public void setSurvey(String name, String version) {
        this.surveyName = name;
        this.surveyVersion = version;
    }

    /** The project area of the workspace (null until one is set). */
    public Project getBounds() {
        return bounds;
    }

    public void setBounds(Project bounds) {
        this.bounds = bounds;
    }

    // --- edits ---

    /** Records an edit to apply on {@link #commit()}. */
    public void edit(Runnable change) {
        pending.add(change);
    }

    public void commit() {
        List<Runnable> todo = new ArrayList<>(pending);
        pending.clear();
        todo.forEach(Runnable::run);
    }

    public void cancel() {
        pending.clear();
    }
}
