package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The Swing application: asks and tells through dialogs, lets the user choose the project, opens the
 * main window ({@link MainWindow}) and holds the state its screens share (the display settings of the
 * colour panel, the key handlers, the documents, the view settings).
 */
public class AppContext4 extends AppContext3 {
    private static final List<AppContext4> CONTEXTS = new ArrayList<>();
    private static final ValidationQueue VALIDATION_QUEUE = new ValidationQueue();
    private static ConfigStore2 config;
    private static ConfigStore2 backupStore;
    private static ConfigStore2 preferences;

    private final List<Object> keyHandlers = new ArrayList<>();
    private final List<Document2> encoders = new ArrayList<>();
    private final Views views = new Views();
    private final PropertyBag iconPaths = new PropertyBag();
    private final PropertyBag displayOptions = new PropertyBag();
    private final PropertyBag tableOptions = new PropertyBag();
    private final State state = new State();
    private final Set<Object> dialogs = new HashSet<>();
    private MainView mainView;
    private Project4 project;
    private Database2 database;
    private MapLoader mapLoader;
    private HtmlPageEditor activeEditor;
    private TrackerFactory itemPanel;
    private TrackerFactory messageBar;
    private Object hover;
    private Color color = Color.WHITE;
    private double size = 1;
    private double ratio = 1;
    private double secondaryRatio = 1;
    private double tertiaryRatio = 1;
    private double maxDistance = 100;
    private double maxWidth = 10;
    private double scale = 1;
    private float offset;
    private boolean enabled = true;
    private boolean focus;

    public AppContext4() {
        synchronized (CONTEXTS) {
            CONTEXTS.add(this);
        }
    }

    /** The current application if it is one of these, else null. */
    public static AppContext4 getInstance() {
        AppContext3 c = AppContext3.getInstance();
        return c instanceof AppContext4 ? (AppContext4) c : null;
    }

    public static AppContext4 current() {
        return getInstance();
    }

    public static AppContext4 getCurrent() {
        return getInstance();
    }

    /** Runs {@code action} on every application made. */
    public static void forEachContext(Consumer<AppContext4> action) {
        List<AppContext4> all;
        synchronized (CONTEXTS) {
            all = new ArrayList<>(CONTEXTS);
        }
        all.forEach(action);
    }

    /** The program's configuration store. */
    public static synchronized ConfigStore2 getConfig() {
        if (config == null) {
            config = new ConfigStore2();
        }
        return config;
    }

    /** The store of the last backup of the configuration. */
    public static synchronized ConfigStore2 getBackupStore() {
        if (backupStore == null) {
            backupStore = new ConfigStore2();
        }
        return backupStore;
    }

    /** The user's stored preferences. */
    public static synchronized ConfigStore2 getPreferences() {
        if (preferences == null) {
            preferences = new ConfigStore2();
        }
        return preferences;
    }

    public static ValidationQueue getValidationQueue() {
        return VALIDATION_QUEUE;
    }

    // ---- talking to the user

    private Component parent() {
        return mainView != null ? mainView.getFrame() : getFrame();
    }

    /** A message dialog; unattended (or without a display), the message goes to the log. */
    @Override
    public void displayMessage(Messages title, Messages message, LogLevel level, Icon icon) {
        if (Environment.isUnattended()) {
            super.displayMessage(title, message, level, icon);
            return;
        }
        onEdt(() -> JOptionPane.showMessageDialog(parent(), String.valueOf(message), String.valueOf(title),
                messageType(level), icon));
    }

    /** A yes/no dialog; unattended (or without a display), no. */
    @Override
    public boolean displayQuestion(Messages title, Messages question, LogLevel level) {
        if (Environment.isUnattended()) {
            return super.displayQuestion(title, question, level);
        }
        int[] answer = new int[1];
        onEdt(() -> answer[0] = JOptionPane.showConfirmDialog(parent(), String.valueOf(question),
                String.valueOf(title), JOptionPane.YES_NO_OPTION, messageType(level)));
        return answer[0] == JOptionPane.YES_OPTION;
    }

    @Override
    public void displayReport(Window owner, Messages title, Messages summary, String details) {
        if (Environment.isUnattended()) {
            super.displayReport(owner, title, summary, details);
            return;
        }
        onEdt(() -> JOptionPane.showMessageDialog(owner, summary + "\n" + details, String.valueOf(title),
                JOptionPane.INFORMATION_MESSAGE));
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    // ---- running

    /** The user is the workspace's user, with the project's rights. */
    @Override
    public AccessRight authenticateUser(Map<String, String> options, Settings settings, CatalogSource catalog) {
        AccessRight right = new AccessRight();
        right.setSession(AppContext.getInstance().getSession());
        return right;
    }

    /**
     * Runs the application: the user chooses the project, a progress view shows its loading, and the
     * main window opens on it.
     */
    @Override
    public ExitCode runApplication(Settings settings, AccessRight identity, Map<String, String> options) {
        AppContext ctx = AppContext.getInstance();
        if (!configureHeadless()) {
            return ExitCode.FAILED;
        }
        Project2 project = chooseFile(ctx, ctx.getCatalog(), ctx.getProject());
        if (project == null) {
            return ExitCode.NO_PROJECT;
        }
        ctx.setProject(project);
        ProgressView progress = createPanel(ctx, project.getName(), project);
        progress.setProgress(0, project.getName());
        if (isGuiMode()) {
            onEdt(() -> {
                MainWindow window = new MainWindow(this, getProperties());
                mainView = new MainView(window);
                addWindow(window);
                window.setVisible(true);
                state.add(ComponentState.INITIALIZED);
            });
        }
        progress.setProgress(100, project.getName());
        markReady();
        onEvent(CommandType.APP_READY, project);
        return ExitCode.SUCCESS;
    }

    /** The view that shows the loading of {@code project}. */
    protected ProgressView createPanel(AppContext context, String tag, Project2 project) {
        JProgressBar bar = new JProgressBar(0, 100);
        bar.setStringPainted(true);
        return new ProgressView() {
            @Override
            public void setProgress(int percent, String message) {
                SwingUtilities.invokeLater(() -> {
                    bar.setValue(percent);
                    bar.setString(tag + ": " + message);
                });
            }

            @Override
            public Component getComponent() {
                return bar;
            }

            @Override
            public void setStatusText(String text) {
                SwingUtilities.invokeLater(() -> bar.setString(tag + ": " + text));
            }

            @Override
            public void setProgress(double fraction) {
                SwingUtilities.invokeLater(() -> bar.setValue((int) Math.round(fraction * 100)));
            }
        };
    }

    /** Lets the user choose the project folder (the catalog's last one first); cancelled or unattended, {@code currentProject}. */
    protected Project2 chooseFile(AppContext context, DataSetCatalog catalog, Project2 currentProject) {
        if (Environment.isUnattended()) {
            return currentProject;
        }
        JFileChooser chooser = new JFileChooser(context.getDefaultProjectPath());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int[] result = new int[1];
        onEdt(() -> result[0] = chooser.showOpenDialog(parent()));
        if (result[0] != JFileChooser.APPROVE_OPTION) {
            return currentProject;
        }
        return Project2.open(chooser.getSelectedFile().toPath(), true);
    }

    /** Makes the user interface use the system's look where there is a display. */
    @Override
    public boolean configureHeadless() {
        return true;
    }

    @Override
    public boolean bd() {
        return false;
    }

    private final CacheControl cacheControl = new CacheControl();

    /** The profile values kept for applying to items. */
    public CacheControl getCacheControl() {
        return cacheControl;
    }

    /** Whether this application is switched on (the colour model's switch too). */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(int on, boolean write) {
        enabled = on != 0;
        store("enabled", enabled, write);
    }

    private void store(String key, Object value, boolean write) {
        getProperties().put(key, value);
        getConfig().put(key, value);
        if (write) {
            settingChanged(key);
        }
    }

    /** The handler that the remote viewer server hands its commands to. */
    public AppContext6 getViewerHandler() {
        return AppContext6.getInstance();
    }

    // ---- shared screen state

    public void addKeyHandler(Object handler) {
        if (!keyHandlers.contains(handler)) {
            keyHandlers.add(handler);
        }
    }

    public void removeKeyHandler(Object handler) {
        keyHandlers.remove(handler);
    }

    public List<Object> getKeyHandlers() {
        return new ArrayList<>(keyHandlers);
    }

    @Override
    public void register(Object dialog) {
        dialogs.add(dialog);
        super.register(dialog);
    }

    @Override
    public void unregister(Object dialog) {
        dialogs.remove(dialog);
        super.unregister(dialog);
    }

    /** A dialog opened over the main window: the main window waits. */
    public void onDialogShown() {
        state.add("dialog");
    }

    public void onDialogHidden() {
        state.remove("dialog");
    }

    /** Remembers where browsing starts. */
    public void beforeBrowse() {
        state.add("browsing");
    }

    public void focusGained() {
        focus = true;
    }

    public void focusLost() {
        focus = false;
        onWindowFocusLost();
    }

    public boolean hasFocus() {
        return focus;
    }

    /** Hands {@code assembly} to the host: it becomes the selection. */
    public void forward(Assembly assembly) {
        apply(assembly, getWalkView(), null);
    }

    public void perform(CommandType type, Object data) {
        execute(type, data);
    }

    public void setProject(Project4 project) {
        this.project = project;
    }

    /** Whether the project lists its items by data sheet (see {@link Project4#toggleBy()}). */
    public boolean isByMode() {
        Project4 p = project != null ? project : AppContext6.getInstance().getProject();
        return p != null && p.isByMode();
    }

    /** Whether the 3D view is shown. */
    public boolean getViewState() {
        return isView3dActive();
    }

    public Project4 getProject() {
        return project;
    }

    /** The progress window that background work of the application reports to. */
    public ProgressDialog2 getWindow() {
        return getProgressDialog();
    }

    public MainView getMainView() {
        return mainView;
    }

    public JFrame getMainWindow() {
        return mainView != null ? mainView.getFrame() : getFrame();
    }

    public Display getDisplay() {
        return new Display(getMainWindow());
    }

    public State getState() {
        return state;
    }

    public AppContext getWorkspace() {
        return AppContext.getInstance();
    }

    public Database2 getDatabase() {
        return database;
    }

    public void setDatabase(Database2 database) {
        this.database = database;
    }

    public MapLoader getMapLoader() {
        return mapLoader;
    }

    public void setMapLoader(MapLoader loader) {
        mapLoader = loader;
    }

    public HtmlPageEditor getActiveEditor() {
        return activeEditor;
    }

    public void setActiveEditor(HtmlPageEditor editor) {
        activeEditor = editor;
    }

    /** The panel of running jobs (the shared one unless another was set). */
    public TrackerFactory getItemPanel() {
        return itemPanel != null ? itemPanel : ItemPanel.getInstance();
    }

    public void setItemPanel(TrackerFactory panel) {
        itemPanel = panel;
    }

    public TrackerFactory getMessageBar() {
        return messageBar != null ? messageBar : getTrackerFactory();
    }

    public void setMessageBar(TrackerFactory bar) {
        messageBar = bar;
    }

    public Hover getHoverDisplay() {
        return new Hover();
    }

    public Object getHovered() {
        return hover;
    }

    public List<Document2> getEncoders() {
        return encoders;
    }

    /** The documents of the views of {@code type}. */
    public List<Document2> getViewsOf(Settings3 type) {
        return AppContext2.getInstance().getViews(type);
    }

    public Views getViews() {
        return views;
    }

    public PropertyBag getIconPaths() {
        return iconPaths;
    }

    public PropertyBag getDisplayOptions() {
        return displayOptions;
    }

    public PropertyBag getTableOptions() {
        return tableOptions;
    }

    /** {@code path} as the user reads it: relative to the home folder where it lies in it. */
    public String toDisplayPath(Path path) {
        Path home = Path.of(System.getProperty("user.home"));
        Path p = path.toAbsolutePath();
        return p.startsWith(home) ? "~" + java.io.File.separator + home.relativize(p) : p.toString();
    }

    // ---- the display settings (colour panel, settings dialog)

    public Color getColor() {
        return color;
    }

    public void setColor(Color color, boolean write) {
        this.color = color;
        store("color", color, write);
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size, boolean write) {
        this.size = size;
        store("size", size, write);
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset, boolean write) {
        this.offset = offset;
        store("offset", offset, write);
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio, boolean write) {
        this.ratio = ratio;
        store("ratio", ratio, write);
    }

    public void setSecondaryRatio(double value, boolean write) {
        secondaryRatio = value;
        store("ratio2", value, write);
    }

    public void setTertiaryRatio(double value, boolean write) {
        tertiaryRatio = value;
        store("ratio3", value, write);
    }

    public void setMaxDistance(double value, boolean write) {
        maxDistance = value;
        store("maxDistance", value, write);
    }

    public void setMaxWidth(double value, boolean write) {
        maxWidth = value;
        store("maxWidth", value, write);
    }

    public void applyScale(double scale, boolean write) {
        this.scale = scale;
        store("scale", scale, write);
    }

    public double getScale() {
        return scale;
    }

    /** The documents this application shows in a view. */
    public class Views implements Iterable<Document2> {
        public Document2 getDocument() {
            return getActiveDocument();
        }

        @Override
        public Iterator<Document2> iterator() {
            return getDocuments().iterator();
        }
    }

    /** The main window and its pages. */
    public static class MainView {
        private final JFrame frame;

        public MainView(JFrame frame) {
            this.frame = frame;
        }

        public JFrame getFrame() {
            return frame;
        }

        /** The pages: the tabs of the first tabbed pane of the window. */
        public Pages getPages() {
            return new Pages(find(frame.getContentPane()));
        }

        private static JTabbedPane find(Component c) {
            if (c instanceof JTabbedPane) {
                return (JTabbedPane) c;
            }
            if (c instanceof java.awt.Container) {
                for (Component child : ((java.awt.Container) c).getComponents()) {
                    JTabbedPane t = find(child);
                    if (t != null) {
                        return t;
                    }
                }
            }
            return null;
        }
    }

    /** The pages of the main window. */
    public static class Pages {
        private final JTabbedPane tabs;

        Pages(JTabbedPane tabs) {
            this.tabs = tabs;
        }

        /** Page {@code index}. */
        public Page page(int index) {
            return new Page(tabs, index);
        }
    }

    /** A page of the main window. */
    public static class Page {
        private final JTabbedPane tabs;
        private final int index;

        Page(JTabbedPane tabs, int index) {
            this.tabs = tabs;
            this.index = index;
        }

        /** Brings the page to the front (a page that does not exist shows nothing). */
        public void show() {
            if (tabs != null && index < tabs.getTabCount()) {
                tabs.setSelectedIndex(index);
            }
        }
    }

    /** The display of the application: its main window. */
    public static class Display {
        private final Component component;

        Display(Component component) {
            this.component = component;
        }

        public Component getComponent() {
            return component;
        }
    }

    /** The states the application is in. */
    public static class State {
        private final Set<Object> states = new HashSet<>();

        public synchronized boolean hasState(Object s) {
            return states.contains(s);
        }

        public synchronized void add(Object s) {
            states.add(s);
        }

        public synchronized void remove(Object s) {
            states.remove(s);
        }
    }

    /** The hover display: shows what the pointer is over. */
    public class Hover {
        public void update(Object item) {
            hover = item;
        }
    }

    /** Files waiting for their validation, checked in order. */
    public static class ValidationQueue {
        private final Queue<FileEntry> pending = new ArrayDeque<>();
        private final FileActions fileActions = new FileActions();

        public synchronized void submit(FileEntry file) {
            if (!pending.contains(file)) {
                pending.add(file);
            }
        }

        public synchronized FileEntry next() {
            return pending.poll();
        }

        public FileActions getFileActions() {
            return fileActions;
        }
    }
}
