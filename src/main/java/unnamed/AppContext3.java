package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.EventListener;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * The running application as its screens see it: the current instance (the last one made), its
 * messages and questions to the user, its command dispatch, and the registries of its windows,
 * dialogs, key handlers, viewers and listeners. {@link AppContext4} is the Swing application,
 * {@link ConsoleApp} the console one. The hooks below are what
 * {@link FxApplication} overrides; each stands for a named method.
 */
public abstract class AppContext3 {
    public static boolean debugEnabled;
    public static boolean verbose;
    public static boolean scanEnabled;
    public static boolean uhdEnabled;
    public static boolean switchOnDrop;
    /** The data-set types that project loading keeps (null: all). */
    public static Set<Object> typeFilter;
    /** The import mode new import operations start with. */
    public static int defaultMode;
    private static AppContext3 instance;
    private static int flag;
    private static final List<String> MODULES = new ArrayList<>();
    private static final Map<String, List<Consumer<AppContext3>>> SETTING_LISTENERS = new HashMap<>();
    private static final List<Consumer<AppContext3>> EXIT_TASKS = new ArrayList<>();
    private static final Registry DIALOG_STACK = new Registry();
    private static final Registry WINDOW_MANAGER = new Registry();
    private static final Registry KEY_MANAGER = new Registry();
    private static final Registry WINDOW_STACK = new Registry();
    private static final EventBus EVENT_BUS = new EventBus();

    private final Registry windows = new Registry();
    private final Registry dialogs = new Registry();
    private final Registry handles = new Registry();
    private final Registry searchables = new Registry();
    private final Registry viewers = new Registry();
    private final Registry views = new Registry();
    private final Registry listeners = new Registry();
    private final Registry locks = new Registry();
    private final List<ContextHandler> contextHandlers = new ArrayList<>();
    private final Map<String, Object> named = new HashMap<>();
    private final Messenger messenger = new Messenger();
    private final CommandQueue commandQueue = new CommandQueue(this);
    private final PropertyBag properties = new PropertyBag();

    {
        // defaults of the shared settings (e.g. the tool bar icons of the main window)
        try (java.io.InputStream in = AppContext3.class.getResourceAsStream("/main-window.properties")) {
            if (in != null) {
                java.util.Properties p = new java.util.Properties();
                p.load(in);
                properties.putAll(p);
            }
        } catch (java.io.IOException e) {
            Log.logger.warn("Cannot read the default settings: " + e.getMessage());
        }
    }
    private Settings3 defaultSettings = Settings3.VIEW3D;
    private DetailLevel detailLevel = DetailLevel.MEDIUM;
    private MenuItemFactory2 menuItemFactory;
    private TrackerFactory trackerFactory;
    private ProgressDialog2 progressDialog;
    private Document2 activeDocument;
    private WalkView walkView;
    private ToolHandle toolHandle;
    private Label2 overlay;
    private Object focused;
    private Object selection;
    private Scene2 scene;
    private Context context;
    private Cursor3D cursor3D;
    private MarkerView markerView;
    private boolean topView;
    private StatusBar statusBar;
    private String title = "MySurvey";
    private boolean ready;
    private boolean active = true;
    private boolean expertMode;
    private boolean developerMode;
    private boolean wireframe;
    private boolean primaryOption;
    private boolean secondaryOption;
    private float pointSize = 2f;

    protected AppContext3() {
        instance = this;
    }

    /** The current application, or null before one is made. */
    public static AppContext3 getInstance() {
        return instance;
    }

    public static AppContext3 current() {
        return instance;
    }

    public static AppContext3 getCurrent() {
        return instance;
    }

    public static AppContext3 getCurrentInstance() {
        return instance;
    }

    public static AppContext3 defaultInstance() {
        return instance;
    }

    public static AppContext3 getController() {
        return instance;
    }

    /** Runs {@code action} with the current application, if there is one. */
    public static void withInstance(Consumer<AppContext3> action) {
        if (instance != null) {
            action.accept(instance);
        }
    }

    public static void withCurrent(Consumer<AppContext3> action) {
        withInstance(action);
    }

    /** {@code f} of the current application; {@code def} without one. */
    public static <T> T query(Function<AppContext3, T> f, T def) {
        return instance == null ? def : f.apply(instance);
    }

    public static <T> T lookup(Function<AppContext3, T> f, T def) {
        return query(f, def);
    }

    /** Prepares the program-wide state once: the module list. */
    public static synchronized void initialize() {
        if (MODULES.isEmpty()) {
            MODULES.add("core");
            if (!GraphicsEnvironment.isHeadless()) {
                MODULES.add("ui");
            }
        }
    }

    public static List<String> getModules() {
        return MODULES;
    }

    /** Sets the level of the program's log. */
    public static void setLogLevel(Level level) {
        Configurator.setLevel(Log.logger.getName(), level);
        debugEnabled = level.isLessSpecificThan(Level.DEBUG);
    }

    /** Registers {@code listener} for changes of the setting {@code key}. */
    public static void register(Consumer<AppContext3> listener, Object key) {
        SETTING_LISTENERS.computeIfAbsent(String.valueOf(key), k -> new ArrayList<>()).add(listener);
    }

    /** Tells the listeners of the setting {@code key} that it changed. */
    public static void settingChanged(Object key) {
        List<Consumer<AppContext3>> l = SETTING_LISTENERS.get(String.valueOf(key));
        if (l != null && instance != null) {
            l.forEach(c -> c.accept(instance));
        }
    }

    /** Adds a task that {@link #shutdown()} runs; {@code status} is logged then. */
    public static void addExitTask(Consumer<AppContext3> task, StatusMessage status) {
        EXIT_TASKS.add(c -> {
            Log.logger.info(String.valueOf(status));
            task.accept(c);
        });
    }

    /** Runs {@code op} on the current application, logging {@code status}; no op, nothing. */
    public static void runWithStatus(Consumer<AppContext3> op, StatusMessage status) {
        if (op != null && instance != null) {
            Log.logger.info(String.valueOf(status));
            op.accept(instance);
        }
    }

    /** Rolls back the open transaction of {@code connection}. */
    public static void rollback(Connection connection) {
        try {
            if (connection != null && !connection.isClosed() && !connection.getAutoCommit()) {
                connection.rollback();
            }
        } catch (SQLException e) {
            Log.logger.error("Rollback failed: " + e.getMessage());
        }
    }

    public static int getFlag() {
        return flag;
    }

    public static void setFlag(int value) {
        flag = value;
    }

    public static Registry getDialogStack() {
        return DIALOG_STACK;
    }

    public static Registry getWindowManager() {
        return WINDOW_MANAGER;
    }

    public static Registry getKeyManager() {
        return KEY_MANAGER;
    }

    public static Registry getWindowStack() {
        return WINDOW_STACK;
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }

    // ---- messages to the user

    /** Shows a message; the Swing application shows a dialog, the console prints it. */
    public void showMessage(Messages title, Messages message, LogLevel level, Icon icon) {
        displayMessage(title, message, level, icon);
    }

    public void showDialog(Messages title, Messages message, LogLevel level, Icon icon) {
        showMessage(title, message, level, icon);
    }

    public void report(Messages title, Messages message, LogLevel level, Icon icon) {
        showMessage(title, message, level, icon);
    }

    /** Shows {@code message} in the status line for {@code seconds}. */
    public void showMessage(Messages message, int seconds, Messages detail) {
        getStatusBar().showMessage(message + (detail == null || detail.isBlank() ? "" : " " + detail), seconds,
                null, null, null, null);
    }

    /** Asks a yes/no question; true for yes. */
    public boolean askQuestion(Messages title, Messages question, LogLevel level) {
        return displayQuestion(title, question, level);
    }

    public boolean askYesNo(Messages title, Messages question, LogLevel level) {
        return askQuestion(title, question, level);
    }

    public void showReport(Window owner, Messages title, Messages summary, String details) {
        displayReport(owner, title, summary, details);
    }

    public Messenger getMessageLog() {
        return messenger;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public StatusBar getStatusBar() {
        if (statusBar == null) {
            statusBar = new StatusBar();
        }
        return statusBar;
    }

    /** The log level's message type for option panes. */
    protected static int messageType(LogLevel level) {
        if (level == null) {
            return JOptionPane.PLAIN_MESSAGE;
        }
        switch (level) {
            case ERROR: return JOptionPane.ERROR_MESSAGE;
            case WARNING: return JOptionPane.WARNING_MESSAGE;
            case QUESTION: return JOptionPane.QUESTION_MESSAGE;
            default: return JOptionPane.INFORMATION_MESSAGE;
        }
    }

    // ---- running

    /** Logs the user in: the identity to run with, or null to stop. */
    public AccessRight authenticate(Map<String, String> options, AppContext settings, DataSetCatalog catalog) {
        return authenticateUser(options, settings, catalog);
    }

    /** Runs the application for {@code identity}. */
    public ExitCode run(AppContext settings, AccessRight identity, Map<String, String> options) {
        return runApplication(settings, identity, options);
    }

    /** True if the session needs the creator licence. */
    public boolean requiresCreator() {
        return bd();
    }

    public boolean isReady() {
        return ready;
    }

    protected void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isGuiMode() {
        return !GraphicsEnvironment.isHeadless();
    }

    /** Runs the exit tasks, then forgets this application. */
    public void shutdown() {
        new ArrayList<>(EXIT_TASKS).forEach(t -> t.accept(this));
        EXIT_TASKS.clear();
        ready = false;
        if (instance == this) {
            instance = null;
        }
    }

    public String getName() {
        return getApplicationName();
    }

    public String getVersion() {
        return getApplicationVersion();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // ---- commands and events

    /** Receives the command {@code type}; the base records it in the status log. */
    public void onEvent(CommandType type, Object data) {
        onCommand(type, data);
    }

    public void post(CommandType type, Object data) {
        onEvent(type, data);
    }

    /** Shows the anchor a link item points to. */
    public void openLink(LinkItem link) {
        if (link != null && link.getTarget() != null) {
            showAnchor(link.getTarget(), null, true, null);
        }
    }

    /** Opens a pending scan again so that the user keeps working on it in a view. */
    public void openScene(PendingScan scene) {
        scene.reopen();
        post(CommandType.SHOW_POV_WINDOW, scene);
    }

    public void fireEvent(CommandType type, Object data) {
        onEvent(type, data);
    }

    public void dispatch(CommandType type, Object data) {
        onEvent(type, data);
    }

    public void notifyListeners(CommandType type, Object data) {
        onEvent(type, data);
    }

    /** Executes the command {@code type} on {@code data} and returns its result. */
    public Object execute(CommandType type, Object data) {
        return executeCommand(type, data);
    }

    public Object runCommand(CommandType type, Object data) {
        return execute(type, data);
    }

    public CommandQueue getCommandQueue() {
        return commandQueue;
    }

    /** Stores the shared settings {@code bag} in the application's properties. */
    public void shareSettings(PropertyBag bag) {
        properties.putAll(bag);
        post(CommandType.GROUP_SHARED, bag);
    }

    // ---- registries

    public void register(Object o) {
        windows.register(o);
    }

    public void unregister(Object o) {
        windows.unregister(o);
    }

    public void add(Object o) {
        if (o instanceof Label2) {
            overlay = (Label2) o;
        }
        windows.register(o);
    }

    public void remove(Object o) {
        if (o == overlay) {
            overlay = null;
        }
        windows.unregister(o);
    }

    public Label2 getOverlay() {
        return overlay;
    }

    public void addWindow(Object w) {
        windows.register(w);
    }

    public void removeWindow(Object w) {
        windows.unregister(w);
    }

    public void registerDialog(Object d) {
        dialogs.push(d);
    }

    public void unregisterDialog(Object d) {
        dialogs.pop(d);
    }

    public void addDialog(Object d) {
        dialogs.push(d);
    }

    public void removeDialog(Object d) {
        dialogs.pop(d);
    }

    /** Detaches {@code dialog} from the window registry while it works. */
    public void detach(Object dialog) {
        windows.unregister(dialog);
    }

    public void release(Object dialog) {
        dialogs.pop(dialog);
    }

    public void addHandle(Object keyHandler) {
        handles.register(keyHandler);
    }

    public void addSearchable(Object s) {
        searchables.register(s);
    }

    /** Follows the selection of {@code source} (a view's selection), kept with the searchables. */
    public void addSelectionSource(Object source) {
        if (source != null) {
            searchables.register(source);
        }
    }

    public void addViewer(Object v) {
        viewers.register(v);
    }

    public void addView(Object v) {
        views.register(v);
    }

    public void registerView(Object v) {
        views.register(v);
    }

    /** Attaches a view to the application's views. */
    public void attachView(BaseView v) {
        views.register(v);
    }

    /** Registers a tool panel of the main frame under {@code key} (its component name) as a view. */
    public void register(String key, java.awt.Component panel) {
        if (panel != null) {
            panel.setName(key);
            views.register(panel);
        }
    }

    public void unregisterView(Object v) {
        views.unregister(v);
    }

    public void registerSearchable(Searchable s) {
        searchables.register(s);
    }

    public void unregisterSearchable(Searchable s) {
        searchables.unregister(s);
    }

    /** Sends the command {@code type} with {@code data} to the application. */
    public void sendCommand(CommandType type, Object data) {
        post(type, data);
    }

    /** Whether the licensed UHD features are on. */
    public boolean hasUhdFeatures() {
        return Feature.UHDMode.isEnabled();
    }

    /** Puts every registered 3D view back to its start view. */
    public void resetView() {
        for (Object v : views.getAll()) {
            if (v instanceof Document2) {
                ((Document2) v).resetView();
            }
        }
    }

    /** The window dialogs are placed over: the main frame, else the focused window. */
    public java.awt.Window findRootWindow() {
        return getFrame() != null ? getFrame()
                : java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    public void addListener(Object l) {
        listeners.register(l);
    }

    /** Tells the registered {@link EditEvent.Listener}s of an edit. */
    public void fire(EditEvent event, Object data) {
        Log.logger.debug("Edit " + event + (data == null ? "" : ": " + data));
        for (Object l : listeners.getAll()) {
            if (l instanceof EditEvent.Listener) {
                ((EditEvent.Listener) l).onEdit(event, data);
            }
        }
    }

    public Registry getWindows() {
        return windows;
    }

    public Registry getViewers() {
        return viewers;
    }

    /** Records that {@code window} has the focus. */
    public void activate(Object window) {
        focused = window;
    }

    public void deactivate(Object window) {
        if (focused == window) {
            focused = null;
        }
    }

    public void onFocusGained(Object window) {
        activate(window);
    }

    public void onFocusLost(Object window) {
        deactivate(window);
    }

    public Object getFocused() {
        return focused;
    }

    public void lock(Object owner) {
        locks.register(owner);
    }

    public void unlock(Object owner) {
        locks.unregister(owner);
    }

    public boolean isLocked() {
        return hasLocks();
    }

    private boolean readOnly;
    private boolean advancedMode = Environment.isDeveloperMode();
    private int requestedMode = -1;
    private String requestedExtra;

    /** Whether the session only views (no item may be created or changed). */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Whether the advanced tools are offered (developer mode by default). */
    public boolean isAdvancedMode() {
        return advancedMode;
    }

    public void setAdvancedMode(boolean advanced) {
        advancedMode = advanced;
    }

    /** The anchor the tools act on: the active one. */
    public Anchor getAnchor() {
        return AppContext2.getActiveAnchor();
    }

    /** Switches to the creation mode {@code code} (with its variant {@code extra}); false when refused (locked or read-only). */
    public boolean requestMode(int code, String extra) {
        if (isLocked() || readOnly && code > 0) {
            return false;
        }
        requestedMode = code;
        requestedExtra = extra;
        return true;
    }

    /** The creation mode requested last (-1: none) and its variant. */
    public int getRequestedMode() {
        return requestedMode;
    }

    public String getRequestedExtra() {
        return requestedExtra;
    }

    // ---- windows

    private Controller frameController;

    /** The controller of the main frame. */
    public void setController(Controller controller) {
        frameController = controller;
    }

    public Controller getFrameController() {
        return frameController;
    }

    public JFrame getFrame() {
        return findFrame();
    }

    public JFrame getMainFrame() {
        return findMainFrame();
    }

    public Window getParentWindow() {
        return getFrame();
    }

    public Component getRootComponent() {
        JFrame f = getFrame();
        return f == null ? null : f.getRootPane();
    }

    /** The main frame, else the progress dialog: what message boxes center on. */
    public Component getContent() {
        return getFrame() != null ? getFrame().getContentPane() : getProgressDialog();
    }

    public ProgressDialog2 getDialog() {
        return getProgressDialog();
    }

    public ProgressDialog2 getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog2();
        }
        return progressDialog;
    }

    public ProgressDialog2 getProgress() {
        return getProgressDialog();
    }

    public TrackerFactory getTrackerFactory() {
        return getCurrentTrackerFactory();
    }

    public TrackerFactory getTracker() {
        return getTrackerFactory();
    }

    public void setTrackerFactory(TrackerFactory f) {
        trackerFactory = f;
    }

    /** Repaints every registered window. */
    public void refreshAll() {
        for (Object o : windows.getAll()) {
            if (o instanceof Component) {
                ((Component) o).repaint();
            }
        }
    }

    /** Something the windows show changed: they repaint. */
    public void notifyChanged(Object source) {
        refreshAll();
    }

    // ---- the scene and its views

    public Document2 getActiveDocument() {
        return getCurrentDocument();
    }

    public void setActiveDocument(Document2 d) {
        setCurrentDocument(d);
    }

    /** The documents of the registered viewers. */
    public List<Document2> getDocuments() {
        List<Document2> docs = new ArrayList<>();
        for (Object v : viewers.getAll()) {
            if (v instanceof Document2) {
                docs.add((Document2) v);
            }
        }
        if (activeDocument != null && !docs.contains(activeDocument)) {
            docs.add(activeDocument);
        }
        return docs;
    }

    public WalkView getWalkView() {
        return walkView;
    }

    public void setWalkView(WalkView v) {
        walkView = v;
    }

    /** The view the user works in (the walk view), or null. */
    public Document2 getActiveView() {
        return walkView;
    }

    public WalkView getWorkflow() {
        return walkView;
    }

    public boolean supportsDiff() {
        return walkView != null && expertMode;
    }

    public ToolHandle getToolHandle() {
        return toolHandle;
    }

    public void setToolHandle(ToolHandle h) {
        toolHandle = h;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Shows {@code target} in {@code view} (null: the walk view) at {@code layout}, and selects it. */
    public void apply(Object target, WalkView view, geometry.Layout layout) {
        selection = target;
        if (view != null) {
            walkView = view;
        }
        post(CommandType.APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL, target);
    }

    /** Shows {@code target} in the component views at {@code layout}. */
    public void apply(Object target, Object layout, boolean animate, Object style) {
        selection = target;
        post(CommandType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, target);
    }

    public void showAnchor(Anchor anchor, Document2 view, geometry.Layout layout) {
        apply(anchor, view instanceof WalkView ? (WalkView) view : null, layout);
    }

    public void showAnchor(Anchor anchor, Object layout, boolean animate, Object style) {
        apply(anchor, layout, animate, style);
    }

    public void showAssembly(Assembly assembly, Document2 view) {
        apply(assembly, view instanceof WalkView ? (WalkView) view : null, null);
    }

    /** Makes {@code item} the selection; returns whether the selection changed. */
    public boolean select(Object item, boolean add, boolean toggle) {
        boolean changed = !java.util.Objects.equals(selection, item);
        selection = toggle && !changed ? null : item;
        return changed || toggle;
    }

    public Object getSelection() {
        return selection;
    }

    /** Records that {@code view} moved from {@code from} to {@code to}. */
    public void locatorChanged(Object view, Book from, Book to) {
        selection = to;
    }

    /** Puts {@code book} into {@code segment}. */
    public void assignBook(Segment segment, Book book, Object extra) {
        named.put(String.valueOf(segment), book);
        post(CommandType.SWITCH_LOCATOR_SCANUHDMODE, book);
    }

    /** Loads {@code image} into the viewer. */
    public void loadImage(Object image, Object target, boolean select, boolean animate) {
        if (select) {
            selection = image;
        }
        views.register(image);
    }

    /** Opens {@code path} in the viewer. */
    public void openPath(String path, boolean select) {
        named.put("path", path);
        if (select) {
            selection = path;
        }
    }

    public Settings3 getDefaultSettings() {
        return defaultSettings;
    }

    public PropertyBag getSettings() {
        return properties;
    }

    public PropertyBag getProperties() {
        return properties;
    }

    /** As {@link #getProperties()}. */
    public PropertyBag getPropertyBag() {
        return properties;
    }

    /** Shows {@code book} in a point-of-view window ({@code select}: it becomes the selection). */
    public void showBook(Book book, boolean select, boolean animate) {
        if (select) {
            selection = book;
        }
        post(CommandType.SHOW_POV_WINDOW, book);
    }

    public PropertyBag getTableSettings() {
        return properties;
    }

    /** The settings tables are configured from (see {@link SortableTable#configure}). */
    public PropertyBag configuration() {
        return properties;
    }

    public PropertyBag getResources() {
        return properties;
    }

    /** The names of the properties. */
    public String[] getAttributeNames() {
        return properties.keySet().stream().map(String::valueOf).toArray(String[]::new);
    }

    /** The page node the application shows. */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The application's store: itself. */
    public AppContext3 getStore() {
        return this;
    }

    /** The objects registered with the application. */
    public List<Object> getRecords() {
        return windows.getAll();
    }

    public MenuItemFactory2 getMenuFactory() {
        return getMenuItemFactory();
    }

    public Cursor3D getCursor3D() {
        return cursor3D;
    }

    public void setCursor3D(Cursor3D cursor) {
        cursor3D = cursor;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public void setMarkerView(MarkerView view) {
        markerView = view;
    }

    /** The documents shown in the views of {@code type}. */
    public List<Document2> findAll(Settings3 type) {
        return AppContext2.getInstance().getViews(type);
    }

    public boolean isTopViewActive() {
        return topView;
    }

    public boolean isView3dActive() {
        return !topView && walkView != null;
    }

    public void setTopViewActive(boolean on) {
        topView = on;
    }

    /** {@code f} of this application, as an optional. */
    public <R> Optional<R> map(Function<? super AppContext3, ? extends R> f) {
        return Optional.ofNullable(f.apply(this));
    }

    /** The command {@code type} applied to {@code node}: its result. */
    public Object check(CommandType type, Object node) {
        return execute(type, node);
    }

    /** Deletes the group {@code group}: the group's properties are dropped from the shared settings, which are returned. */
    public PropertyBag deleteGroup(PropertyBag group, Object task) {
        for (Object key : group.keySet()) {
            properties.remove(String.valueOf(key));
        }
        post(CommandType.DELETE_ITEMS, group);
        return properties;
    }

    /** Shares the settings {@code params}. */
    public void dispatch(PropertyBag params) {
        shareSettings(params);
    }

    /** Compares {@code frame} with the walk view's: shows it in {@code view}. */
    public void diff(Object frame, WalkView view, geometry.Layout layout) {
        apply(frame, view, layout);
    }

    /** Opens {@code frame} in a view. */
    public void open(Object frame, Object layout, boolean animate, Object style) {
        apply(frame, layout, animate, style);
    }

    /** Prepares the views for a modal dialog: focus leaves them. */
    public void prepareForDialog() {
        focused = null;
    }

    public AppContext getSession() {
        return AppContext.getInstance();
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public boolean isExpertMode() {
        return expertMode;
    }

    public boolean expertFlag() {
        return expertMode;
    }

    public void setExpertMode(boolean on) {
        expertMode = on;
    }

    public boolean isDeveloperMode() {
        return developerMode || debugEnabled;
    }

    public boolean isWireframe() {
        return wireframe;
    }

    public void setWireframe(boolean on) {
        wireframe = on;
    }

    public boolean isJumpEnabled() {
        return primaryOption;
    }

    public boolean isUhdEnabled() {
        return uhdEnabled;
    }

    public boolean usesAlternateIcons() {
        return secondaryOption;
    }

    public void setPrimaryOption(boolean on) {
        primaryOption = on;
    }

    public void setSecondaryOption(boolean on) {
        secondaryOption = on;
    }

    public DetailLevel getDetailLevel() {
        return getCurrentDetailLevel();
    }

    public void setDetailLevel(DetailLevel level) {
        detailLevel = level;
    }

    // ---- the hooks: each stands for a named method above

    public DetailLevel getCurrentDetailLevel() {
        return detailLevel;
    }

    public MenuItemFactory2 getMenuItemFactory() {
        return menuItemFactory;
    }

    /** Hook: repaints the windows. */
    @Deprecated
    public void repaintWindows() {
        refreshAll();
    }

    /** Hook: the windows' state changed. */
    @Deprecated
    public void notifyWindowsChanged() {
        notifyChanged(null);
    }

    public boolean isApplicationReady() {
        return isReady();
    }

    /** Hook of {@link #execute}: the base posts the command and returns its data. */
    public Object executeCommand(CommandType type, Object data) {
        post(type, data);
        return data;
    }

    /** Hook: sets the scene; true if it changed. */
    public boolean setScene(Scene2 s) {
        boolean changed = scene != s;
        scene = s;
        return changed;
    }

    /** Hook: the button factory stored for {@code name}. */
    public ButtonFactory getButtonFactory(Assembly owner, String name) {
        Object o = named.get(name);
        return o instanceof ButtonFactory ? (ButtonFactory) o : null;
    }

    /** Hook: keeps {@code assembly} under {@code name}. */
    public void storeAssembly(Assembly assembly, String name) {
        named.put(name, assembly);
    }

    /** Hook: forgets {@code assembly}; true if it was kept. */
    public boolean removeAssembly(Assembly assembly) {
        return named.values().removeIf(v -> v == assembly);
    }

    /** Hook: whether {@code path} is a file the program takes. */
    public boolean acceptsPath(Path path) {
        return PathFilter.accept(path);
    }

    public JFrame findFrame() {
        for (Object o : windows.getAll()) {
            if (o instanceof JFrame) {
                return (JFrame) o;
            }
        }
        for (Frame f : Frame.getFrames()) {
            if (f instanceof JFrame && f.isDisplayable()) {
                return (JFrame) f;
            }
        }
        return null;
    }

    /** The top dialog, or null. */
    @Deprecated
    public JDialog getTopDialog() {
        Object top = dialogs.peek();
        return top instanceof JDialog ? (JDialog) top : null;
    }

    public JFrame findMainFrame() {
        return findFrame();
    }

    /** Hook of {@link #lock}. */
    public void acquireLock(Object owner) {
        lock(owner);
    }

    /** Hook of {@link #unlock}. */
    public void releaseLock(Object owner) {
        unlock(owner);
    }

    public boolean hasLocks() {
        return !locks.getAll().isEmpty();
    }

    public void addContextHandler(ContextHandler handler) {
        contextHandlers.add(handler);
    }

    /** Hook of {@link #onEvent}: the base logs the command. */
    public void onCommand(CommandType type, Object data) {
        Log.logger.debug("Command " + type + (data == null ? "" : ": " + data));
    }

    /** Hook: shuts the application down. */
    public void shutdownApplication() {
        shutdown();
    }

    public TrackerFactory getCurrentTrackerFactory() {
        return trackerFactory;
    }

    /** Hook: the application is ready. */
    public void markReady() {
        ready = true;
    }

    /** Hook: applies the setting {@code code} of {@code settings}; true if the application took it. */
    public boolean applySetting(int code, Settings3 settings) {
        return false;
    }

    /** Hook: handles a result for {@code right}; true if the application took it. */
    public boolean handleResult(Result result, AccessRight right) {
        return false;
    }

    public Document2 getCurrentDocument() {
        return activeDocument;
    }

    public void setCurrentDocument(Document2 d) {
        activeDocument = d;
    }

    /** Hook: whether the user interface was started. */
    public boolean isGuiStarted() {
        return ready;
    }

    /** Hook: starts the user interface; true if it runs. */
    public boolean startGui() {
        return configureHeadless();
    }

    /** Prepares the program for its display; true if it can run. */
    public boolean configureHeadless() {
        return true;
    }

    public String getApplicationName() {
        return "MySurvey";
    }

    public String getApplicationVersion() {
        return AppContext.getInstance().getVersion();
    }

    /** Hook of {@link #requiresCreator()}. */
    public boolean bd() {
        return false;
    }

    /** Hook of {@link #showMessage(Messages, Messages, LogLevel, Icon)}: the base logs the message. */
    public void displayMessage(Messages title, Messages message, LogLevel level, Icon icon) {
        messenger.showMessage(new Messages(null, title + ": " + message), level == null ? 1 : level.value(), icon);
    }

    /** Hook of {@link #askQuestion}: the base, which cannot ask, answers no. */
    public boolean displayQuestion(Messages title, Messages question, LogLevel level) {
        displayMessage(title, question, level, null);
        return false;
    }

    /** Hook of {@link #showReport}: the base logs the report. */
    public void displayReport(Window owner, Messages title, Messages summary, String details) {
        displayMessage(title, new Messages(null, summary + "\n" + details), LogLevel.INFO, null);
    }

    /** Hook: the application window lost its focus. */
    public void onWindowFocusLost() {
        focused = null;
    }

    /** Hook: whether the application runs in the console. */
    public boolean isConsoleMode() {
        return !isGuiMode();
    }

    /** Hook of {@link #run}: the base has nothing to run and succeeds. */
    public ExitCode runApplication(Settings settings, AccessRight access, Map<String, String> options) {
        ready = true;
        return ExitCode.SUCCESS;
    }

    /** Hook of {@link #authenticate}: the base logs in as the workspace's user. */
    public AccessRight authenticateUser(Map<String, String> options, Settings settings, CatalogSource catalog) {
        return new AccessRight();
    }

    /** A registry of objects: registered in order, also used as a stack. */
    public static class Registry {
        private final Deque<Object> items = new ArrayDeque<>();

        public synchronized void register(Object o) {
            if (o != null && !items.contains(o)) {
                items.addLast(o);
            }
        }

        public synchronized void unregister(Object o) {
            items.remove(o);
        }

        public synchronized void push(Object o) {
            items.remove(o);
            items.addLast(o);
        }

        public synchronized void pop(Object o) {
            items.remove(o);
        }

        public synchronized Object peek() {
            return items.peekLast();
        }

        public synchronized boolean contains(Object o) {
            return items.contains(o);
        }

        public synchronized List<Object> getAll() {
            return new ArrayList<>(items);
        }
    }

    /** The program's event listeners. */
    public static class EventBus {
        private final Set<EventListener> listeners = new LinkedHashSet<>();

        public synchronized void addListener(EventListener l) {
            listeners.add(l);
        }

        public synchronized void removeListener(EventListener l) {
            listeners.remove(l);
        }

        /** The listeners of type {@code type}. */
        public synchronized <T extends EventListener> List<T> getListeners(Class<T> type) {
            List<T> out = new ArrayList<>();
            listeners.stream().filter(type::isInstance).forEach(l -> out.add(type.cast(l)));
            return out;
        }
    }

    /** The application's message log: each message with its level, also written to the log. */
    public static class Messenger {
        private final List<String> messages = new ArrayList<>();

        /** Records {@code message} at {@code level} (0 debug .. 4 error). */
        public synchronized void showMessage(Messages message, int level, Icon icon) {
            String text = String.valueOf(message);
            messages.add(text);
            Log.logger.log(level >= 4 ? Level.ERROR : level == 3 ? Level.WARN : level == 0 ? Level.DEBUG : Level.INFO, text);
        }

        public void copyTo(Messages message, int level, Icon icon) {
            showMessage(message, level, icon);
        }

        public synchronized List<String> getMessages() {
            return new ArrayList<>(messages);
        }
    }

    /** The status line: shows a message for some seconds. */
    public static class StatusBar extends JLabel {
        private Timer timer;

        /** Shows {@code text} in {@code color} (null: the default) for {@code seconds} (0: until replaced). */
        public void showMessage(String text, int seconds, Icon icon, Color color, Object font, Object action) {
            setText(text);
            setIcon(icon);
            setForeground(color);
            if (timer != null) {
                timer.stop();
            }
            if (seconds > 0) {
                timer = new Timer(seconds * 1000, e -> setText(""));
                timer.setRepeats(false);
                timer.start();
            }
        }
    }

    /** Commands queued for the application and executed in order. */
    public static class CommandQueue {
        private final AppContext3 app;
        private final Deque<QueuedCommand> queue = new ArrayDeque<>();

        CommandQueue(AppContext3 app) {
            this.app = app;
        }

        /** A command of {@code args}, queued. */
        public synchronized QueuedCommand create(Object[] args) {
            QueuedCommand c = new QueuedCommand(args);
            queue.add(c);
            return c;
        }

        /** Executes the queued commands up to {@code command}. */
        public synchronized void execute(QueuedCommand command) {
            while (!queue.isEmpty()) {
                QueuedCommand c = queue.poll();
                c.run(app);
                if (c == command) {
                    break;
                }
            }
        }

        public synchronized Collection<QueuedCommand> getPending() {
            return new ArrayList<>(queue);
        }
    }
}
