package unnamed;

import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector3d;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;
import org.w3c.dom.Element;

/**
 * The project context: the open projects and their configurations, the objects registered with it
 * and the components attached to objects, and the conversions of points between the frames that
 * {@link AccessRight}s stand for. One instance is current (made on first use).
 */
public class AppContext5 {
    private static final double TOLERANCE = 1e-3;
    private static final AppContext3.Registry REGISTRY = new AppContext3.Registry();
    private static final Map<Object, List<Object>> ATTACHED = new IdentityHashMap<>();
    private static final Map<Object, Config2> CONFIGS = new IdentityHashMap<>();
    private static final PropertyBag DEFAULTS = new PropertyBag();
    private static final List<Surface> SURFACES = new ArrayList<>();
    private static AppContext5 instance;
    private static boolean advanced;
    private static boolean debug;

    private final List<Project4> projects = new ArrayList<>();
    private final List<ModelObserver> observers = new ArrayList<>();
    private final List<Config2> configs = new ArrayList<>();
    private final List<Context4> contexts = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>();
    private final Map<Element, Context> nodes = new HashMap<>();
    private final Map<String, Book> books = new HashMap<>();
    private Config2 config;
    private Profile profile;
    private Book currentBook;
    private AccessRight rights = new AccessRight();
    private boolean ready;

    public AppContext5() {
        instance = this;
    }

    /** The current project context, made on first use. */
    public static synchronized AppContext5 getInstance() {
        return instance != null ? instance : new AppContext5();
    }

    public static AppContext5 current() {
        return getInstance();
    }

    public static AppContext5 get() {
        return getInstance();
    }

    public static AppContext5 getContext() {
        return getInstance();
    }

    public static AppContext5 getSession() {
        return getInstance();
    }

    public static AppContext5 getBookManager() {
        return getInstance();
    }

    /**
     * Opens the project of the session: the last project folder of the workspace (made if missing).
     * Null if {@code identity} is missing or the project cannot be opened.
     */
    public static Object openProject(AccessRight identity, AppContext context, DataSetCatalog catalog) {
        if (identity == null) {
            return null;
        }
        try {
            Project2 project = Project2.open(Paths.get(context.getDefaultProjectPath()), true);
            context.setProject(project);
            getInstance().ready = project != null;
            return project;
        } catch (RuntimeException e) {
            Log.logger.error("Cannot open the project: " + e.getMessage());
            return null;
        }
    }

    // ---- components attached to objects

    /** Attaches {@code component} to {@code holder}, for the typed look-ups. */
    public static synchronized void attach(Object holder, Object component) {
        ATTACHED.computeIfAbsent(holder, k -> new ArrayList<>()).add(component);
    }

    /** {@code holder} itself if it is a {@code type}, else its first attached component (or element) of that type. */
    public static synchronized <T> T convert(Object holder, Class<T> type) {
        if (holder == null || type.isInstance(holder)) {
            return type.cast(holder);
        }
        Collection<?> parts = holder instanceof Collection ? (Collection<?>) holder : ATTACHED.get(holder);
        if (parts != null) {
            for (Object o : parts) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
        }
        return null;
    }

    public static <T> T a(Object holder, Class<T> type) {
        return convert(holder, type);
    }

    public static <T> T find(Object holder, Class<T> type) {
        return convert(holder, type);
    }

    public static <T> T findAncestor(Object holder, Class<T> type) {
        return convert(holder, type);
    }

    public static <T> T lookup(Object services, Class<T> type) {
        return convert(services, type);
    }

    /** True if {@code right}'s permissions admit {@code options} (a right without permissions admits all). */
    public static boolean isAllowed(Options3 options, AccessRight right) {
        return right == null || right.getPermissions().isEmpty()
                || options != null && right.getPermissions().contains(String.valueOf(options));
    }

    // ---- configurations

    /** The configuration given to {@code o}, else the current one. */
    public static synchronized Config2 configOf(Object o) {
        Config2 c = CONFIGS.get(o);
        return c != null ? c : getInstance().getConfig();
    }

    public static synchronized void setConfig(Object o, Config2 config) {
        CONFIGS.put(o, config);
    }

    public static Config2 configFor(Context node) {
        return configOf(node);
    }

    public static Config2 forOptions(Options3 options) {
        return configOf(options);
    }

    public static Config2 getConfig(Object o) {
        return configOf(o);
    }

    /** The configuration {@code style} gives, else {@code config}. */
    public static Config2 combine(Config2 style, Config2 config) {
        return style != null ? style : config;
    }

    /** True if {@code node} is ready and {@code config} is the configuration it belongs to. */
    public static boolean isNodeAvailable(Config2 config, Context node) {
        return node != null && node.isReady() && (config == null || configOf(node) == config);
    }

    /** The context of {@code o}: itself if it is one, else its attached one. */
    public static Context4 contextOf(Object o) {
        return convert(o, Context4.class);
    }

    public Config2 getConfig() {
        return config != null ? config : configs.isEmpty() ? null : configs.get(0);
    }

    public Config2 getCurrentConfig() {
        return getConfig();
    }

    /** Makes {@code config} the current configuration. */
    public void setConfig(Config2 config) {
        this.config = config;
        if (config != null && !configs.contains(config)) {
            configs.add(config);
        }
    }

    public List<Config2> getConfigs() {
        return new ArrayList<>(configs);
    }

    public List<Context4> getContexts(boolean all) {
        return new ArrayList<>(contexts);
    }

    public void addContext(Context4 context) {
        contexts.add(context);
    }

    // ---- registry

    public void register(Object o) {
        if (!registered.contains(o)) {
            registered.add(o);
        }
    }

    public <T> List<T> getAll(Class<T> type) {
        List<T> out = new ArrayList<>();
        registered.stream().filter(type::isInstance).forEach(o -> out.add(type.cast(o)));
        return out;
    }

    public <T> T lookup(Class<T> type) {
        List<T> all = getAll(type);
        return all.isEmpty() ? null : all.get(0);
    }

    public static AppContext3.Registry getRegistry() {
        return REGISTRY;
    }

    public void addProject(Project4 project) {
        projects.add(project);
        register(project);
    }

    public List<Project4> getProjects() {
        return new ArrayList<>(projects);
    }

    public void addObserver(ModelObserver observer) {
        observers.add(observer);
    }

    public List<ModelObserver> getObservers() {
        return new ArrayList<>(observers);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Object rights() {
        return rights;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void storeNode(Element element, Context node) {
        nodes.put(element, node);
    }

    public Context findNode(Element element) {
        return nodes.get(element);
    }

    // ---- books

    /** Registers {@code book} under {@code id}. */
    public void addBook(String id, Book book) {
        books.put(id, book);
    }

    public Book findLocator(String id) {
        return books.get(id);
    }

    /** The id {@code book} was registered under, or null. */
    public String getId(Book book) {
        return books.entrySet().stream().filter(e -> e.getValue() == book).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** The registered books ({@code currentOnly}: just the current one). */
    public java.util.Set<Book> getBooks(boolean currentOnly) {
        java.util.Set<Book> out = new java.util.LinkedHashSet<>();
        if (currentOnly) {
            if (currentBook != null) {
                out.add(currentBook);
            }
        } else {
            out.addAll(books.values());
        }
        return out;
    }

    /** The current book; with {@code any}, else the first registered. */
    public Book findBook(boolean any) {
        return currentBook != null || !any || books.isEmpty() ? currentBook : books.values().iterator().next();
    }

    public void setCurrentBook(Book book) {
        currentBook = book;
    }

    /** True if {@code book} is registered and {@code context} has it attached (a null context: any). */
    public boolean contains(Context context, Book book) {
        return books.containsValue(book) && (context == null || convert(context, Book.class) == book);
    }

    /** A description of {@code o}: its label is its string form. */
    public static Description describe(Object o) {
        return new Description(String.valueOf(o));
    }

    // ---- settings

    public static PropertyBag getDefaults() {
        return DEFAULTS;
    }

    public static List<Surface> getSurfaces() {
        return SURFACES;
    }

    public static double getTolerance() {
        return TOLERANCE;
    }

    public static boolean isAdvanced() {
        return advanced;
    }

    public static void setAdvanced(boolean on) {
        advanced = on;
    }

    public static boolean isDebug() {
        return debug || AppContext3.debugEnabled;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    // ---- frames

    /**
     * The matrix taking points local to {@code context} (null: world points) into the frame of
     * {@code to} (null: the world).
     */
    public Matrix4 getRelativeMatrix(Context4 context, AccessRight to) {
        Matrix4 m = context != null ? context.getMatrix(false) : new Matrix4();
        if (context == null) {
            m.setIdentity();
        }
        if (to != null && to.hasMatrix()) {
            Matrix4 r = new Matrix4(to.getInverse(true));
            r.mul(m);
            return r;
        }
        return m;
    }

    /** {@code p}, given in the frame {@code from}, in the frame {@code to} (a null frame is the world). */
    public static Geometry2.Layout transform(Tuple3d p, AccessRight from, AccessRight to) {
        Geometry2.Layout world = from == null ? new AccessRight().toLayout(p, true) : from.toLayout(p, true);
        return to == null ? world : to.toLayout(world, false);
    }

    /** {@code p}, given in the frame {@code from}, in world coordinates; {@code frame} is the caller's frame. */
    public static Geometry2.Layout toGlobal(Tuple3d p, AccessRight from, Object frame) {
        return transform(p, from, null);
    }

    public static Point3d convert(Point3d p, AccessRight from, AccessRight to) {
        return new Point3d(transform(p, from, to));
    }

    /** {@code p}, moved by {@code from}, in the frame {@code to}. */
    public static Point3d convert(Point3d p, Matrix4 from, AccessRight to) {
        Point3d w = new Point3d(p);
        if (from != null) {
            from.transform(w);
        }
        return convert(w, (AccessRight) null, to);
    }

    public static Point3d resolve(Point3d p, AccessRight from, AccessRight to) {
        return p == null ? null : convert(p, from, to);
    }

    /** The direction {@code v} of the frame {@code from} in the frame {@code to}. */
    public static Vector3d resolve(Vector3d v, AccessRight from, AccessRight to) {
        if (v == null) {
            return null;
        }
        Vector3d out = new Vector3d(v);
        if (from != null && from.hasMatrix()) {
            from.getMatrix(false).transform(out);
        }
        if (to != null && to.hasMatrix()) {
            to.getInverse(false).transform(out);
        }
        return out;
    }

    public static Geometry2.Layout toLayout(Tuple3d p, AccessRight from, AccessRight to) {
        return transform(p, from, to);
    }

    /** The origin {@code origin} of the frame {@code frame} in world coordinates; the orientation does not move it. */
    public static Geometry2.Layout toLayout(Tuple3d origin, Vector3d orientation, AccessRight frame) {
        return transform(origin, frame, null);
    }

    /** A description: a label. */
    public static class Description {
        private final String label;

        Description(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
