package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The scene context: the selection, the documents and viewers of the scene, the access rights and
 * configuration they are shown with, and the items the user can add. One instance is current (made
 * on first use); more can exist, one per scene.
 */
public class AppContext2 {
    private static final List<AppContext2> CONTEXTS = new ArrayList<>();
    private static final AppContext3.Registry TABLES = new AppContext3.Registry();
    private static AppContext2 instance;

    private final Set<Object> selection = new LinkedHashSet<>();
    private final List<Anchor> items = new ArrayList<>();
    private final List<Object> viewers = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Context> nodes = new HashMap<>();
    private final Map<Config2, Camera> cameras = new HashMap<>();
    private final IconTable icons = new IconTable();
    private final State state = new State();
    private final List<Item> itemTypes = new ArrayList<>();
    private AccessRight accessRight = new AccessRight();
    private Config2 config;
    private Options3 options;
    private Config2 defaultConfig;
    private Anchor activeAnchor;
    private Assembly document;
    private Filter filter;
    private Scene2 scene;
    private SceneNode2 sceneNode;
    private Segment segment;
    private Project4 project;
    private WalkView walkView;
    private Object overlaySource;
    private Boolean active;
    private Locale locale = Locale.getDefault();
    private float handleSize = 6f;
    private double pointBudget = 1.0;
    private boolean enabled3D = true;
    private int reloads;
    private ToolBase activeTool;

    public AppContext2() {
        synchronized (CONTEXTS) {
            CONTEXTS.add(this);
            instance = this;
        }
    }

    /** The current scene context, made on first use. */
    public static synchronized AppContext2 getInstance() {
        return instance != null ? instance : new AppContext2();
    }

    /** The current context; with {@code create} false, null when there is none yet. */
    public static synchronized AppContext2 getInstance(boolean create) {
        return create ? getInstance() : instance;
    }

    public static AppContext2 current() {
        return getInstance();
    }

    public static AppContext2 getCurrent() {
        return getInstance();
    }

    public static AppContext2 get() {
        return getInstance();
    }

    /** The current context, for its options. */
    public static AppContext2 getSession(boolean create) {
        return getInstance(create);
    }

    /** Runs {@code action} on each context. */
    public static void forEachContext(Consumer<AppContext2> action) {
        List<AppContext2> all;
        synchronized (CONTEXTS) {
            all = new ArrayList<>(CONTEXTS);
        }
        all.forEach(action);
    }

    public static AccessRight getAccessRight() {
        return getInstance().accessRight;
    }

    public static AccessRight getAccess() {
        return getAccessRight();
    }

    public static AccessRight getDefaultRights() {
        return getAccessRight();
    }

    public static Config2 getConfig() {
        AppContext2 c = getInstance();
        return c.config != null ? c.config : c.defaultConfig;
    }

    public static Config2 getDefaultConfig() {
        return getInstance().defaultConfig;
    }

    /** The camera that shows {@code config} (null: the default one). */
    public static Camera getCamera(Config2 config) {
        AppContext2 c = getInstance();
        return c.cameras.getOrDefault(config, c.cameras.get(null));
    }

    public void setCamera(Config2 config, Camera camera) {
        cameras.put(config, camera);
    }

    public static Anchor getActiveAnchor() {
        return getInstance().activeAnchor;
    }

    /** The first selected anchor, or null. */
    public static Anchor getSelectedAnchor() {
        for (Object o : getInstance().selection) {
            if (o instanceof Anchor) {
                return (Anchor) o;
            }
        }
        return null;
    }

    public static Assembly getDocument() {
        return getInstance().document;
    }

    public static Filter getFilter() {
        return getInstance().filter;
    }

    public static Scene2 getScene() {
        return getInstance().scene;
    }

    public static SceneNode2 getSceneNode() {
        return getInstance().sceneNode;
    }

    /** The item types the user can add ({@code all}: also the hidden ones). */
    public static Item[] getItems(boolean all) {
        return getInstance().itemTypes.toArray(new Item[0]);
    }

    /** The preferences. */
    public static AppContext getSettings() {
        return AppContext.getInstance();
    }

    public static State getState() {
        return getInstance().state;
    }

    public static AppContext3.Registry getTableRegistry() {
        return TABLES;
    }

    public static Workspace getWorkspace() {
        return Workspace.getInstance();
    }

    /** This context as an optional, for {@code ifPresent}. */
    public void ifPresent(Consumer<? super AppContext2> action) {
        action.accept(this);
    }

    public <R> Optional<R> map(Function<? super AppContext2, ? extends R> f) {
        return Optional.ofNullable(f.apply(this));
    }

    public Options3 getOptions() {
        return options;
    }

    public void setOptions(Options3 options) {
        this.options = options;
    }

    /** The options of the item groups. */
    public Options3 getGroupModel() {
        return options;
    }

    public Session getSession() {
        return AppContext.getInstance().getSession();
    }

    public Project4 getProject() {
        return project;
    }

    public void setProject(Project4 project) {
        this.project = project;
    }

    public Item getDefaultItem() {
        return itemTypes.isEmpty() ? null : itemTypes.get(0);
    }

    public void addItemType(Item item) {
        itemTypes.add(item);
    }

    public Locale getLocale() {
        return locale;
    }

    public float getHandleSize() {
        return handleSize;
    }

    public boolean is3DEnabled() {
        return enabled3D;
    }

    public Object getOverlaySource() {
        return overlaySource;
    }

    public void setOverlaySource(Object source) {
        overlaySource = source;
    }

    /** Null until the tool was switched on or off. */
    public Boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPointBudget(double budget, boolean refresh) {
        pointBudget = budget;
        if (refresh) {
            refresh();
        }
    }

    public double getPointBudget() {
        return pointBudget;
    }

    public IconTable getIconTable() {
        return icons;
    }

    public WalkView getWalkView() {
        return walkView;
    }

    public void setWalkView(WalkView view) {
        walkView = view;
    }

    /** Shows {@code assembly} in {@code view}: it becomes the document and the selection. */
    public void showInWalkView(Assembly assembly, WalkView view) {
        document = assembly;
        walkView = view;
        select(assembly);
    }

    /** Opens {@code node}: it becomes the scene node and the selection. */
    public void openNode(SceneNode2 node, Object layout, boolean animate, Object style) {
        sceneNode = node;
        select(node);
    }

    /**
     * Starts a session of {@code tool} from {@code anchor} (may be null): it becomes the scene's active
     * tool, and {@code callback} gets its result.
     */
    public void register(ToolBase tool, org.jogamp.vecmath.Point3d anchor, Function<Object, Outcome> callback) {
        activeTool = tool;
        tool.startSession(anchor, callback);
    }

    /** The tool whose session was started last, or null. */
    public ToolBase getActiveTool() {
        return activeTool;
    }

    public void addItem(Anchor anchor) {
        items.add(anchor);
        activeAnchor = anchor;
    }

    public List<Anchor> getAddedItems() {
        return new ArrayList<>(items);
    }

    public void addViewer(Object viewer) {
        viewers.add(viewer);
    }

    private final List<Object> tables = new CopyOnWriteArrayList<>();

    private final List<java.util.function.BiConsumer<Action2, Object>> actionListeners = new CopyOnWriteArrayList<>();

    /** Listens to what is done to items (created, changed, deleted). */
    public void addActionListener(java.util.function.BiConsumer<Action2, Object> listener) {
        actionListeners.add(listener);
    }

    /** Tells the action listeners that {@code action} was done to {@code item}. */
    public void fireAction(Action2 action, Object item) {
        actionListeners.forEach(l -> l.accept(action, item));
    }

    /** Registers a table of items (refreshed with the others). */
    public void addTable(Object table) {
        tables.add(table);
    }

    public List<Object> getTables() {
        return new ArrayList<>(tables);
    }

    /** The documents among the viewers of the type {@code type} (null: all). */
    public List<Document2> getViews(Settings3 type) {
        List<Document2> out = new ArrayList<>();
        viewers.stream().filter(v -> v instanceof Document2).forEach(v -> out.add((Document2) v));
        return out;
    }

    /** Runs {@code action} on each document; with {@code refresh}, then refreshes. */
    public void notifyEvents(Consumer<Document2> action, boolean refresh) {
        getViews(null).forEach(action);
        if (refresh) {
            refresh();
        }
    }

    /** Selects {@code o} alone. */
    public void select(Object o) {
        selection.clear();
        if (o != null) {
            selection.add(o);
        }
        if (o instanceof Anchor) {
            activeAnchor = (Anchor) o;
        }
        if (o instanceof SceneNode2) {
            sceneNode = (SceneNode2) o;
        }
    }

    public void reselect(Object o) {
        selection.remove(o);
        selection.add(o);
    }

    public void updateSelection(Object o) {
        select(o);
    }

    public void highlight(Anchor anchor) {
        activeAnchor = anchor;
    }

    public void clearSelection() {
        selection.clear();
    }

    public Set<Object> getSelection() {
        return new LinkedHashSet<>(selection);
    }

    public void setSelectedSegment(Segment segment) {
        this.segment = segment;
    }

    public Segment getSelectedSegment() {
        return segment;
    }

    /** Keeps {@code node} under its name. */
    public void storeNode(String name, Context node) {
        nodes.put(name, node);
    }

    public Context findNode(String name) {
        return nodes.get(name);
    }

    public void save(Route route) {
        if (!routes.contains(route)) {
            routes.add(route);
        }
    }

    public List<Route> getRoutes() {
        return new ArrayList<>(routes);
    }

    /** Repaints the viewers. */
    public void refresh() {
        for (Object v : viewers) {
            if (v instanceof java.awt.Component) {
                ((java.awt.Component) v).repaint();
            }
        }
    }

    /** Reloads the scene: the selection is dropped and the viewers repaint. */
    public void reload() {
        reloads++;
        selection.clear();
        refresh();
    }

    public int getReloadCount() {
        return reloads;
    }

    /** Runs the main action: the selection is shown in the walk view. */
    public void executeMain() {
        Anchor a = selection.stream().filter(Anchor.class::isInstance).map(Anchor.class::cast).findFirst().orElse(null);
        if (a != null && AppContext3.getInstance() != null) {
            AppContext3.getInstance().apply(a, walkView, null);
        }
    }

    public void setConfig(Config2 config) {
        this.config = config;
    }

    public void setDefaultConfig(Config2 config) {
        defaultConfig = config;
    }

    public void setAccessRight(AccessRight right) {
        accessRight = right;
    }

    public void setDocument(Assembly document) {
        this.document = document;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setScene(Scene2 scene) {
        this.scene = scene;
    }

    /** The icon names of the scene's item types, by key. */
    public static class IconTable {
        private final Map<Object, Object> icons = new HashMap<>();

        public synchronized Object lookup(Object key) {
            return icons.get(key);
        }

        public synchronized void put(Object key, Object icon) {
            icons.put(key, icon);
        }
    }

    /** The item state: the current item and the default shortcut. */
    public static class State {
        private Item currentItem;
        private Shortcut defaultShortcut;

        public Item getCurrentItem() {
            return currentItem;
        }

        public void setCurrentItem(Item item) {
            currentItem = item;
        }

        public Shortcut getDefaultShortcut() {
            return defaultShortcut;
        }

        public void setDefaultShortcut(Shortcut s) {
            defaultShortcut = s;
        }
    }
}
