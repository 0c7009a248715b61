package unnamed;

import bibliothek.gui.DockStation;
import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.DockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.util.Path;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A panel of the main window's docking area. It holds a docking-frames {@link DefaultDockable}
 * (its content pane, title and actions) under a unique path, and is shown ({@link #activate}),
 * released ({@link #startLoading}) and closed; the {@link Manager} keeps which elements are active.
 */
public abstract class DockElement {
    private static boolean pending;
    private static boolean suppressed;

    protected final AppContext6 context;
    private final Path id;
    private final DefaultDockable dockable = new DefaultDockable();
    private boolean active;

    protected DockElement(AppContext6 context, Path id) {
        this.context = context;
        this.id = id;
    }

    /** True while the docking layout is being restored: elements then leave the layout alone. */
    public static boolean isPending() {
        return pending;
    }

    public static void setPending(boolean on) {
        pending = on;
    }

    /** True while title updates from view events are held back. */
    public static boolean isSuppressed() {
        return suppressed;
    }

    public static void setSuppressed(boolean on) {
        suppressed = on;
    }

    /** The source of the element's title-bar actions. */
    protected abstract DefaultDockActionSource createActionSource();

    public Path getId() {
        return id;
    }

    /** The dockable a docking station shows for this element. */
    public DefaultDockable getDockable() {
        return dockable;
    }

    public void setActionOffers(DockActionSource source) {
        dockable.setActionOffers(source);
    }

    /** Adds the common actions (a "Refresh" button that reloads the element) to {@code source}. */
    protected void addActions(DockActionSource source) {
        if (source instanceof DefaultDockActionSource) {
            SimpleButtonAction refresh = new SimpleButtonAction();
            refresh.setText("Refresh");
            refresh.addActionListener(e -> {
                startLoading();
                activate();
            });
            ((DefaultDockActionSource) source).add(refresh);
        }
    }

    /** Adds the common actions after an element's own ones (see {@link #addActions}). */
    protected void addExtraActions(DefaultDockActionSource source) {
        addActions(source);
    }

    /** Has the view the element shows load and draw its content. */
    protected void startLoadingView() {
        if (getComponent() instanceof Document2) {
            ((Document2) getComponent()).refresh();
        }
    }

    public Container getContentPane() {
        return dockable.getContentPane();
    }

    public void add(Component c) {
        dockable.add(c);
    }

    public void setLayout(LayoutManager layout) {
        dockable.setLayout(layout);
    }

    /** The element's main component: its content pane unless a subclass shows a view. */
    public Component getComponent() {
        return getContentPane();
    }

    /** What the element shows: its component unless a subclass has a model. */
    public Object getModel() {
        return getComponent();
    }

    /** As {@link #getModel()}: what the element shows. */
    public Object getView() {
        return getModel();
    }

    /** The station showing the element, or null. */
    public Station getDockParent() {
        DockStation s = dockable.getDockParent();
        return s == null ? null : new Station(s);
    }

    public String getTitleText() {
        return dockable.getTitleText();
    }

    public void setTitleText(String text) {
        dockable.setTitleText(text);
    }

    /** The element's name: the last segment of its path. */
    public String getLabel() {
        return id.getLastSegment();
    }

    public String getDescription() {
        return getLabel();
    }

    /** What the status bar shows for the element. */
    protected String getStatusText() {
        return getDescription() + (active ? "" : " (inactive)");
    }

    /** The folder the element reads from by default; none in the base. */
    protected java.nio.file.Path getDefaultPath() {
        return null;
    }

    /** The file or folder the element shows: by default {@link #getDefaultPath()}. */
    protected java.nio.file.Path getFilePath() {
        return getDefaultPath();
    }

    protected boolean canShow() {
        return true;
    }

    protected boolean isAvailable() {
        return canShow();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Lays out the content pane (border layout). */
    protected void initComponents() {
        getContentPane().setLayout(new BorderLayout());
    }

    /** Puts the element under the manager's care. */
    protected void installComponents() {
        getManager().setElementState(this, active);
    }

    /** Sets the element up: components, manager, title. */
    protected void initElement() {
        initComponents();
        installComponents();
        setTitleText(getTitleText());
    }

    /** Registers the element as a view of the application. */
    public void register(AppContext3 app) {
        if (app != null) {
            app.registerView(this);
        }
    }

    /** Shows the element: active, titled, and in front on its station. */
    public void activate() {
        active = true;
        setTitleText(getTitleText());
        Station s = getDockParent();
        if (s != null) {
            s.setFrontDockable(this);
        }
        getManager().setElementState(this, true);
    }

    /** Releases what the element shows; it is loaded again on activation. */
    public void startLoading() {
        active = false;
        getManager().setElementState(this, false);
    }

    /** Shows the element's view: as {@link #activate()}. */
    public void showView() {
        activate();
    }

    /** Hides the element's view, releasing what it shows: as {@link #startLoading()}. */
    public void hideView() {
        startLoading();
    }

    /** Takes the element off its station. */
    public void close() {
        startLoading();
        DockStation s = dockable.getDockParent();
        if (s != null) {
            s.drag(dockable);
        }
    }

    public AppContext4 getController() {
        return context.getAppContext();
    }

    public AppContext4 getApp() {
        return context.getCurrent();
    }

    /** The context of the application frame the element is docked in. */
    public AppContext6 getFrame() {
        return context;
    }

    public Manager getManager() {
        return Manager.INSTANCE;
    }

    @Override
    public String toString() {
        return id.toString();
    }

    /** The docking station an element is on. */
    public static final class Station {
        private final DockStation station;

        Station(DockStation station) {
            this.station = station;
        }

        public DockStation getStation() {
            return station;
        }

        public void setFrontDockable(DockElement e) {
            station.setFrontDockable(e.getDockable());
        }
    }

    /** Keeps which dock elements are active, and the settings dialog they open. */
    public static final class Manager {
        static final Manager INSTANCE = new Manager();
        private final Map<DockElement, Boolean> states = new LinkedHashMap<>();
        private SettingsDialog settingsDialog;

        public synchronized void setElementState(DockElement e, boolean active) {
            states.put(e, active);
        }

        /** The elements put under the manager's care, in order. */
        public synchronized List<DockElement> getElements() {
            return new ArrayList<>(states.keySet());
        }

        public synchronized boolean isActive(DockElement e) {
            return Boolean.TRUE.equals(states.get(e));
        }

        /** The settings dialog, made on first use over the main frame. */
        public synchronized SettingsDialog getSettingsDialog() {
            if (settingsDialog == null) {
                AppContext6 c = AppContext6.getInstance();
                settingsDialog = new SettingsDialog(c.getFrame(), c);
            }
            return settingsDialog;
        }
    }
}
