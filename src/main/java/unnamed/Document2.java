package unnamed;

import app.image.ProjectionType;
import geometry.Point3d;
import geometry.Vector3d;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jogamp.java3d.BranchGroup;

/**
 * A view of a survey document: a panel around a 3D canvas that shows the document from a station (its
 * locator) in a projection and rendition slot. It keeps the view's history, its state flags (open,
 * active, loaded, toggled), its panels and tool settings, and its selection; subclasses (panorama,
 * structure and walk views) draw and pick.
 */
public abstract class Document2 extends JPanel implements MouseListener, ComponentListener,
        java.awt.event.MouseMotionListener, java.awt.event.MouseWheelListener, BaseView {
    /** Whether views log their debug messages (system property {@code mysurvey.debug}). */
    public static boolean debugEnabled = Boolean.getBoolean("mysurvey.debug");
    /** Whether views open full screen (system property {@code mysurvey.fullscreen}). */
    public static boolean fullscreen = Boolean.getBoolean("mysurvey.fullscreen");

    /** Whether the render state must be drawn again. */
    public static class RenderState {
        public boolean dirty = true;
        public boolean busy;
        public ColorMode colorMode = ColorMode.COLOR;

        public ColorMode getColorMode() {
            return colorMode;
        }
    }

    /** Rendering and activation state of a view. */
    public static class ViewState {
        public boolean rendering;
        public boolean activated;
        /** Shown linked to another view (which then draws it). */
        public boolean linked;
        /** Renderer changes are ignored while suspended or not tracked. */
        public boolean suspended;
        public boolean tracking = true;
        private Display display;

        /** Keeps the display the view showed last. */
        public void attach(Display display) {
            this.display = display;
        }

        public Display getDisplay() {
            return display;
        }
    }

    /** Where a view's anchor marker is and whether it is shown. */
    public static class AnchorState {
        public final geometry.Point3d position = new geometry.Point3d();
        public boolean visible;
    }

    /** The selection of a view: the selected items and the scene data they came from. */
    public static class ViewSelection {
        public SceneData sceneData;
        public final AnchorState anchorState = new AnchorState();
        private final Set<Object> items = new LinkedHashSet<>();
        private Selection3 selection;

        public boolean contains(Object item) {
            return items.contains(item);
        }

        public void add(Object item) {
            items.add(item);
        }

        public void remove(Object item) {
            items.remove(item);
        }

        public void clear() {
            items.clear();
        }

        public Set<Object> getItems() {
            return items;
        }

        public Selection3 getSelection() {
            return selection;
        }

        public void setSelection(Selection3 selection) {
            this.selection = selection;
        }
    }

    /** Display settings of a view. */
    public static class DisplayConfig {
        /** Settings of the drawn view. */
        public static class View {
            public boolean overlayVisible = true;
        }

        public final View view = new View();
        private Document2 owner;
        private ViewOption viewOption = ViewOption.ESON;
        private boolean autoScale = true;

        public ViewOption getViewOption() {
            return viewOption;
        }

        public void setViewOption(ViewOption option) {
            viewOption = option;
        }

        public boolean isAutoScale() {
            return autoScale;
        }

        /** Whether the view scales itself to what it shows. */
        public void setAutoScale(boolean autoScale) {
            this.autoScale = autoScale;
        }

        /** The selection of the view, for others to follow. */
        public ViewSelection getSelectionSource() {
            return owner == null ? null : owner.getSelectionModel();
        }

        /** Puts the view back on what it shows. */
        public void recenter(boolean animate) {
            if (owner != null) {
                owner.resetView();
            }
        }
    }

    /** The attributes of the document shown. */
    public static class ViewDocument {
        private final AttributeMap attributes = new AttributeMap();

        public AttributeMap getAttributes() {
            return attributes;
        }
    }

    /** The window a view is shown in, with the text selected in it. */
    public static class ViewFrame extends javax.swing.JFrame {
        private TextUtil selection;

        public ViewFrame(String title) {
            super(title);
        }

        public TextUtil getSelection() {
            return selection;
        }

        public void setSelection(TextUtil selection) {
            this.selection = selection;
        }
    }

    /** A named cursor of a view. */
    public static class CursorSpec {
        private final int type;

        public CursorSpec(int type) {
            this.type = type;
        }

        public Cursor toCursor() {
            return Cursor.getPredefinedCursor(type);
        }
    }

    /** The drawing surface of a view, with its edge style and grid. */
    public static class DrawingSurface extends JPanel {
        private EdgeStyle style;
        private boolean interactive = true;
        private boolean gridVisible = true;

        public void setStyle(EdgeStyle style) {
            this.style = style;
            repaint();
        }

        public EdgeStyle getStyle() {
            return style;
        }

        public void setInteractive(boolean interactive) {
            this.interactive = interactive;
        }

        public boolean isInteractive() {
            return interactive;
        }

        public void setGridVisible(boolean visible) {
            this.gridVisible = visible;
            repaint();
        }

        public boolean isGridVisible() {
            return gridVisible;
        }

        /** Back to an interactive surface with a grid and the default style. */
        public void reset() {
            style = null;
            interactive = true;
            gridVisible = true;
            repaint();
        }
    }

    /** Passes change events of a view to its listeners. */
    public static class EventBus {
        public interface Listener {
            void changed(ChangeType type, Object source, Object item);
        }

        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public EventBus getDispatcher() {
            return this;
        }

        public void addListener(Listener l) {
            listeners.add(l);
        }

        public void removeListener(Listener l) {
            listeners.remove(l);
        }

        /** Tells the listeners of a change; {@code wait} is accepted for callers that ask to wait. */
        public void dispatch(ChangeType type, Object source, boolean wait, Object item) {
            for (Listener l : listeners) {
                l.changed(type, source, item);
            }
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "view");
        t.setDaemon(true);
        return t;
    });

    protected AppContext3 app;
    protected Context context;
    /** The kind of view. */
    protected final Settings3 mode;
    protected final boolean asMain;
    protected final boolean imported;
    protected Canvas canvas;
    protected Canvas camera;
    protected boolean canAnchor = true;
    protected boolean hovered;
    protected boolean adjustable = true;
    protected boolean combined;
    protected boolean showSelection;
    protected boolean hasAnchor;
    protected CacheSlot cacheSlot = CacheSlot.DEFAULT;
    protected ProjectionType projection;
    protected double fieldOfView = 60;
    protected double zoomLevel = 1;
    protected Point panelLocation = new Point(10, 10);
    protected int locationId;
    protected ViewConfig layoutMode;
    protected LayoutMode config;
    protected Object pendingRequest;
    protected CameraEvent cameraEvent;
    protected JComponent overlay;
    protected TransformMode defaultMode;
    protected final ViewState state = new ViewState();
    protected ViewSelection selection = new ViewSelection();
    protected final Map<String, CursorSpec> cursors = new LinkedHashMap<>();
    private final RenderState renderState = new RenderState();
    private final DisplayConfig displayConfig = new DisplayConfig();
    private final ViewDocument document = new ViewDocument();
    private final EventBus eventBus = new EventBus();
    private final PropertyBag displayOptions = new PropertyBag();
    private final Set<String> flags = new LinkedHashSet<>();
    private final Map<String, Boolean> switches = new LinkedHashMap<>();
    private final List<CacheSlot> history = new ArrayList<>();
    private final Deque<CacheSlot> undone = new ArrayDeque<>();
    private final DrawingSurface surface = new DrawingSurface();
    private final AccessRight.Scene scene = new AccessRight.Scene();
    private int historyIndex = -1;
    private String label = "";
    private String title = "";
    private String viewName = "";
    private String projectName = "";
    private String contextName = "";
    private Book locator;
    private Book activeBook;
    private AccessRight rights;
    private AccessRight panoramaSettings;
    private Display renderer;
    private OverviewPanel controlPanel;
    private JComponent sidebar;
    private ViewFrame frame;
    private BaseView view;
    private Point3d viewPosition;
    private SceneNode2 focus;
    private Color overlayColor = Color.ORANGE;
    private int zoom;
    private int zoomStep;
    private boolean loaded;
    private boolean open;
    private boolean initialized;
    private boolean active;
    private boolean toggled;
    private boolean playing;
    private boolean trailEnabled;
    private boolean smooth = true;
    private boolean ready;
    private boolean shown;
    private boolean resizable = true;
    private boolean dragging;
    private Mode interactionMode;
    private ViewDirection viewDirection;
    private final List<ItemListener2> itemListeners = new CopyOnWriteArrayList<>();

    protected Document2(AppContext3 app, boolean asMain, boolean imported, Settings3 mode) {
        this.app = app;
        this.asMain = asMain;
        this.imported = imported;
        this.mode = mode;
        this.canvas = new Canvas();
        this.camera = canvas;
        // the drawing surface shows the canvas (views that lay the canvas out themselves take it over)
        surface.setLayout(new java.awt.BorderLayout());
        surface.add(canvas);
        cursors.put("", new CursorSpec(Cursor.DEFAULT_CURSOR));
        addComponentListener(this);
        addMouseListener(this);
    }

    protected Document2(AppContext2 app, boolean asMain, boolean imported, Settings3 mode) {
        this((AppContext3) null, asMain, imported, mode);
    }

    // --- static helpers ---

    /** Builds a popup menu of the group's entries and shows it at (x, y) on a showing parent. */
    public static JPopupMenu createPopupMenu(ActionGroup group, Component parent, int x, int y) {
        JPopupMenu menu = new JPopupMenu();
        if (group != null) {
            for (MenuEntry2 e : group.getItems()) {
                JComponent c = e.createComponent();
                if (c != null) {
                    menu.add(c);
                }
            }
        }
        if (parent != null && parent.isShowing() && menu.getComponentCount() > 0) {
            menu.show(parent, x, y);
        }
        return menu;
    }

    /** The area mode named {@code value}; the default one for an unknown name. */
    public static AreaMode toAreaMode(String value) {
        for (AreaMode m : AreaMode.values()) {
            if (m.name().equalsIgnoreCase(value == null ? "" : value.trim())) {
                return m;
            }
        }
        return AreaMode.DEFAULT;
    }

    /** Whether views run as previews (system property {@code mysurvey.preview}). */
    public static boolean isPreview() {
        return Boolean.getBoolean("mysurvey.preview");
    }

    // --- identity and context ---

    public AppContext3 getController() {
        return app;
    }

    /** The context (site) the view shows. */
    public Context getContext() {
        if (context == null) {
            context = new Context(getClass().getSimpleName(), null);
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Settings3 getMode() {
        return mode;
    }

    public Settings3 getViewType() {
        return mode;
    }

    public String getTypeName() {
        return "view";
    }

    public String getLabel() {
        return label;
    }

    public void applyLabel(String label, boolean notify) {
        this.label = label == null ? "" : label;
        if (notify) {
            scheduleRefresh();
        }
    }

    public String getDisplayName() {
        return label == null || label.isEmpty() ? getTypeName() : label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setViewName(String name) {
        this.viewName = name;
        setName(name);
    }

    public String getViewName() {
        return viewName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int id) {
        this.locationId = id;
    }

    public ViewDocument getDocument() {
        return document;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ViewFrame getFrame() {
        return frame;
    }

    public void setFrame(ViewFrame frame) {
        this.frame = frame;
    }

    public BaseView getView() {
        return view;
    }

    public void setView(BaseView view) {
        this.view = view;
    }

    // --- parts ---

    public Canvas getCanvas() {
        return canvas;
    }

    /** The camera of the view's canvas; null before the view is set up. */
    public Camera getCamera() {
        return camera == null ? null : new Camera(camera);
    }

    public RenderState getRenderState() {
        return renderState;
    }

    /** Puts the camera at {@code position} (in the book's frame) with {@code fieldOfView} degrees (kept when null). */
    public void applyCamera(Book book, org.jogamp.vecmath.Tuple3d position, Double fieldOfView) {
        if (position != null) {
            canvas.setPosition(position, book != null ? book.getRights() : null);
        }
        if (fieldOfView != null) {
            canvas.setAngle(fieldOfView);
        }
        fireCameraEvent(CameraEvent.CHANGE_CAMERA_POSITION);
    }

    /** Records what changed about the camera and redraws (only for the registered kinds, when any are). */
    public void fireCameraEvent(CameraEvent event) {
        cameraEvent = event;
        if (cameraEvents.isEmpty() || cameraEvents.contains(event)) {
            scheduleRefresh();
        }
    }

    private final Set<CameraEvent> cameraEvents = java.util.EnumSet.noneOf(CameraEvent.class);

    /** Makes the view redraw on camera events of kind {@code event}. */
    public void registerEvent(CameraEvent event) {
        cameraEvents.add(event);
    }

    public void fireEvent(CameraEvent event) {
        fireCameraEvent(event);
    }

    public CameraEvent getCameraEvent() {
        return cameraEvent;
    }

    /** Makes {@code data} the scene data of the selection (none for null). */
    public void selectSceneData(SceneData data) {
        selection.sceneData = data;
        scheduleRefresh();
    }

    private final java.util.Set<DisplayMode2> displayModes = new java.util.HashSet<>();

    /** Turns a display mode on or off; {@code refresh} redraws at once. */
    public void setDisplayMode(DisplayMode2 mode, boolean enabled, boolean refresh) {
        if (enabled) {
            displayModes.add(mode);
        } else {
            displayModes.remove(mode);
        }
        if (refresh) {
            scheduleRefresh();
        }
    }

    public boolean isDisplayModeEnabled(DisplayMode2 mode) {
        return displayModes.contains(mode);
    }

    private NavigationMode navigationMode;

    /** Switches to {@code mode} and tells the view's listeners. */
    public void fireNavigationMode(NavigationMode mode) {
        navigationMode = mode;
        firePropertyChange("navigationMode", null, mode);
    }

    private final List<Object> layouts = new ArrayList<>();

    /** Shows the items placed at {@code list}; {@code combined}: drawn together in one pass. */
    public void applyLayouts(List<?> list, boolean combined) {
        layouts.clear();
        if (list != null) {
            layouts.addAll(list);
        }
        scheduleRefresh();
    }

    public List<Object> getLayouts() {
        return layouts;
    }

    public void setNavigationMode(NavigationMode mode) {
        fireNavigationMode(mode);
    }

    public NavigationMode getNavigationMode() {
        return navigationMode;
    }

    public DisplayConfig getConfig() {
        return displayConfig;
    }

    public PropertyBag getDisplayOptions() {
        return displayOptions;
    }

    public OverviewPanel getControlPanel() {
        return controlPanel;
    }

    public void setControlPanel(OverviewPanel panel) {
        this.controlPanel = panel;
    }

    public JComponent getSidebar() {
        return sidebar;
    }

    public void setSidebar(JComponent sidebar) {
        this.sidebar = sidebar;
    }

    public JComponent getOverlay() {
        return overlay;
    }

    public DrawingSurface getSurface() {
        return surface;
    }

    public Display getRenderer() {
        return renderer;
    }

    public void onRendererChanged(Display renderer) {
        this.renderer = renderer;
        scheduleRefresh();
    }

    public ViewSelection getSelectionModel() {
        return selection;
    }

    public ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public Color getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(Color color) {
        this.overlayColor = color;
    }

    // --- station and document ---

    /** The view as a scan to export: the shown book's folder and name, with an image of the view. */
    public PendingScan getPendingScan() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(Math.max(1, getWidth()),
                Math.max(1, getHeight()), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        paint(g);
        g.dispose();
        Book b = getLocator();
        java.nio.file.Path dir = b != null && b.getPath() != null && b.getPath().getParent() != null
                ? b.getPath().getParent() : java.nio.file.Paths.get(".");
        return new PendingScan(dir, b != null ? b.getName() : getLabel(), img,
                b != null ? b.getTransform() : new geometry.Matrix4());
    }

    public Book getLocator() {
        return locator;
    }

    public void setLocator(Book locator) {
        this.locator = locator;
        this.activeBook = locator;
    }

    public Book getBook() {
        return locator;
    }

    /** Shows {@code book} in the view (null: none); a panorama view goes through its full locator change. */
    public void setBook(Book book) {
        if (this instanceof PovView) {
            ((PovView) this).setLocator(book, null, null, false, null, null, null, true);
        } else {
            setLocator(book);
        }
    }

    public Book getActiveBook() {
        return activeBook != null ? activeBook : locator;
    }

    public Book getSource() {
        return locator;
    }

    public Project3 getProjectHandle() {
        return locator != null ? locator.getProject() : null;
    }

    public boolean hasAnchor() {
        return hasAnchor;
    }

    public boolean hasScene() {
        return locator != null || getComponentCount() > 0;
    }

    protected AccessRight getPanoramaSettings() {
        return panoramaSettings;
    }

    public void setPanoramaSettings(AccessRight settings) {
        this.panoramaSettings = settings;
    }

    /** Takes the coordinate system the view shows its items in (null: the station's). */
    public void applyRights(AccessRight rights) {
        this.rights = rights != null ? rights : locator != null ? locator.getRights() : null;
        scheduleRefresh();
    }

    public void clearRights(AccessRight rights) {
        this.rights = null;
        scheduleRefresh();
    }

    public void refreshRights(AccessRight rights) {
        applyRights(rights);
    }

    public AccessRight getRights() {
        return rights;
    }

    // --- projection, slots and history ---

    public ProjectionType getProjection() {
        return projection;
    }

    public ProjectionType getProjectionType() {
        return projection;
    }

    public void setProjection(ProjectionType projection) {
        this.projection = projection;
        scheduleRefresh();
    }

    /** The projection named {@code name}; the default for an unknown name. */
    public ProjectionType parseProjection(String name) {
        for (ProjectionType p : ProjectionType.values()) {
            if (p.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                return p;
            }
        }
        return ProjectionType.DEFAULT;
    }

    public boolean isPanoramic() {
        return locator != null && locator.isPanorama();
    }

    /** The slot the view can show for the requested one. */
    public CacheSlot adjustSlot(CacheSlot slot) {
        return locator != null ? locator.resolveSlot(slot) : slot;
    }

    public CacheSlot getHistoryBase() {
        return historyIndex >= 0 && historyIndex < history.size() ? history.get(historyIndex) : null;
    }

    /** Shows a slot and records it in the history (unless it is the current one and not forced). */
    public void setView(CacheSlot slot, boolean force, boolean ignoreSwipe) {
        if (slot == null || !force && slot == getHistoryBase()) {
            return;
        }
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(slot);
        historyIndex = history.size() - 1;
        cacheSlot = slot;
        undone.clear();
        scheduleRefresh();
    }

    public void applyView(HistoryEntry entry, CacheSlot slot, Display display, Transition transition) {
        if (display != null) {
            onRendererChanged(display);
        }
        setView(slot, true, false);
    }

    /** Moves {@code shift} steps through the history. */
    public void navigateBy(int shift) {
        int i = Math.max(0, Math.min(history.size() - 1, historyIndex + shift));
        if (i != historyIndex && i < history.size()) {
            historyIndex = i;
            cacheSlot = history.get(i);
            scheduleRefresh();
        }
    }

    public void navigateBack() {
        navigateBy(-1);
    }

    public void navigateForward() {
        navigateBy(1);
    }

    /** The rendition slot shown. */
    public CacheSlot getCacheSlot() {
        return cacheSlot;
    }

    /** Shows {@code slot}, recording it in the history. */
    public void setCacheSlot(CacheSlot slot) {
        setView(slot, false, false);
    }

    /** Whether the camera is moving. */
    public boolean isAnimating() {
        return canvas != null && canvas.isAnimating();
    }

    /** Back to the default view (as {@link #resetView()}). */
    public void reset() {
        resetView();
    }

    public String[] getBackHistory() {
        List<String> out = new ArrayList<>();
        for (int i = historyIndex - 1; i >= 0; i--) {
            out.add(String.valueOf(history.get(i)));
        }
        return out.toArray(new String[0]);
    }

    public String[] getForwardHistory() {
        List<String> out = new ArrayList<>();
        for (int i = historyIndex + 1; i < history.size(); i++) {
            out.add(String.valueOf(history.get(i)));
        }
        return out.toArray(new String[0]);
    }

    public void undo() {
        if (historyIndex > 0) {
            undone.push(history.get(historyIndex));
            navigateBy(-1);
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            undone.pop();
            navigateBy(1);
        }
    }

    public void resetView() {
        history.clear();
        undone.clear();
        historyIndex = -1;
        viewPosition = null;
        focus = null;
        scheduleRefresh();
    }

    // --- state ---

    public boolean isReady() {
        return initialized && canvas != null;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Ends construction: the view is ready to draw. */
    protected void completeInit() {
        initialized = true;
        scheduleRefresh();
    }

    public boolean isLoadedState() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Records whether the shown rendition is complete. */
    public void updateFlag(boolean complete) {
        renderState.dirty = !complete;
    }

    public boolean isDisplayed() {
        return isShowing() && open;
    }

    public boolean isEditable() {
        return adjustable && !isPreview();
    }

    public boolean isOpen() {
        return open;
    }

    public void onOpenChanged(boolean open) {
        this.open = open;
    }

    public void onClose() {
        open = false;
        cleanup();
    }

    public void cleanup() {
        history.clear();
        undone.clear();
        historyIndex = -1;
        selection.clear();
    }

    public void onVisibilityChanged(boolean visible) {
        shown = visible;
        if (visible) {
            scheduleRefresh();
        }
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        setVisible(shown);
    }

    protected void onShown() {
        shown = true;
        scheduleRefresh();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // ---- the frame of an embedded view (tool bar, status, menus, titles) and what it shows
    private final Map<String, Object> chrome = new LinkedHashMap<>();
    private final Set<SceneItem> shownItems = new LinkedHashSet<>();
    private CameraController cameraController;
    private Project shownProject;

    /** A setting of the view frame ("toolBar", "status", "menu", "compact", "legend", "grid", "title", ...). */
    public Object getChromeSetting(String key) {
        return chrome.get(key);
    }

    private void chrome(String key, Object value) {
        chrome.put(key, value);
        repaint();
    }

    public void setToolBarShown(boolean b) {
        chrome("toolBar", b);
    }

    public void setStatusShown(boolean b) {
        chrome("status", b);
    }

    public void setMenuShown(boolean b) {
        chrome("menu", b);
    }

    public void setCompact(boolean b) {
        chrome("compact", b);
    }

    public void setLegendShown(boolean b) {
        chrome("legend", b);
    }

    public void setPanelVisible(boolean b) {
        chrome("panel", b);
    }

    public void setGrid(boolean b) {
        chrome("grid", b);
    }

    public void setCompass(boolean b) {
        chrome("compass", b);
    }

    public void setShowAxes(boolean b) {
        chrome("axes", b);
    }

    public void setShowInfo(boolean b) {
        chrome("info", b);
    }

    public void setOverlay(boolean b) {
        chrome("overlay", b);
    }

    /** Whether the view follows the selection of the others. */
    public void setLinked(boolean b) {
        chrome("linked", b);
    }

    public void setTitleKey(String key) {
        chrome("titleKey", key);
        setTitle(Messages.get(key));
    }

    public void setTitleText(String text) {
        chrome("title", text);
        setTitle(text);
    }

    public void setSubtitleText(String text) {
        chrome("subtitle", text);
    }

    /** The key the view stores its preferences under. */
    public void setPreferenceKey(String key) {
        chrome("preferenceKey", key);
    }

    /** Offers (or withdraws) a display mode in this view. */
    public void setModeAvailable(DisplayMode2 mode, boolean available, boolean refresh) {
        setDisplayMode(mode, available, refresh);
    }

    public void applyDisplay(DisplayMode2 mode, boolean enabled, boolean refresh) {
        setDisplayMode(mode, enabled, refresh);
    }

    /** The display settings of the view. */
    public DisplayConfig getDisplay() {
        displayConfig.owner = this;
        return displayConfig;
    }

    public CameraController getCameraController() {
        if (cameraController == null) {
            cameraController = new CameraController(this);
        }
        return cameraController;
    }

    /** The project whose items the view shows. */
    public void setProject(Project project) {
        shownProject = project;
        scheduleRefresh();
    }

    public Project getShownProject() {
        return shownProject;
    }

    public void setAccessRight(AccessRight access) {
        applyRights(access);
    }

    public void setAccess(AccessRight access) {
        applyRights(access);
    }

    /** The items the view shows (all when empty). */
    public Set<SceneItem> getShownItems() {
        return new LinkedHashSet<>(shownItems);
    }

    /** Shows only {@code items} in the rights {@code access}; {@code update} redraws at once. */
    public void showItems(Set<? extends SceneItem> items, AccessRight access, boolean update) {
        shownItems.clear();
        shownItems.addAll(items);
        if (access != null) {
            applyRights(access);
        }
        if (update) {
            scheduleRefresh();
        }
    }

    public void applySelection(Set<Anchor> items, AccessRight access, boolean update) {
        showItems(items, access, update);
    }

    public void showAnchors(Set<Anchor> anchors, AccessRight access, boolean update) {
        applySelection(anchors, access, update);
    }

    public void onActivated(boolean switchTo) {
        active = true;
        state.activated = true;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        setToggled(toggled, true);
    }

    public void setToggled(boolean toggled, boolean refresh) {
        this.toggled = toggled;
        if (refresh) {
            scheduleRefresh();
        }
    }

    public void startPlayback() {
        playing = true;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public boolean isFlying() {
        return false;
    }

    public void setTrailEnabled(boolean enabled) {
        this.trailEnabled = enabled;
    }

    public boolean isTrailEnabled() {
        return trailEnabled;
    }

    public boolean isGroundLevel() {
        return viewPosition == null || Math.abs(viewPosition.z) < 2.0;
    }

    public boolean hasFlag(String flag) {
        return flags.contains(flag);
    }

    public void setFlagEnabled(boolean enabled) {
        if (enabled) {
            flags.add("flag");
        } else {
            flags.remove("flag");
        }
    }

    private void setSwitch(String name, boolean on) {
        switches.put(name, on);
    }

    /** Whether the view cannot be turned freely (its "rotation" switch is off): it stops short of the poles. */
    public boolean isLimited() {
        return !getSwitch("rotation");
    }

    /** The heading of the view: the angle (radians) of its view direction about the vertical (z) axis. */
    public double getRotation() {
        if (canvas == null) {
            return 0;
        }
        org.jogamp.vecmath.Vector3d d = new org.jogamp.vecmath.Vector3d();
        canvas.getViewVectors(d, new org.jogamp.vecmath.Point3d(), new org.jogamp.vecmath.Vector3d(), null);
        return Math.atan2(d.y, d.x);
    }

    public boolean getSwitch(String name) {
        return switches.getOrDefault(name, Boolean.TRUE);
    }

    public void setOption(Boolean on) {
        setSwitch("option", on != null && on);
    }

    public void setNavigationBarVisible(boolean v) {
        setSwitch("navigationBar", v);
    }

    public void setZoomBarVisible(boolean v) {
        setSwitch("zoomBar", v);
    }

    public void setScrollEnabled(boolean v) {
        setSwitch("scroll", v);
    }

    public void setDragEnabled(boolean v) {
        setSwitch("drag", v);
    }

    public void setHeaderVisible(boolean v) {
        setSwitch("header", v);
    }

    public void setStatusVisible(boolean v) {
        setSwitch("status", v);
    }

    public void setToolsVisible(boolean v) {
        setSwitch("tools", v);
    }

    public void setMenuVisible(boolean v) {
        setSwitch("menu", v);
    }

    public void setResizable(boolean v) {
        this.resizable = v;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setPanelLeft(boolean v) {
        setSwitch("panelLeft", v);
    }

    public void setPanelRight(boolean v) {
        setSwitch("panelRight", v);
    }

    public void setPanelTop(boolean v) {
        setSwitch("panelTop", v);
    }

    public void setPanelBottom(boolean v) {
        setSwitch("panelBottom", v);
    }

    public void setRotationEnabled(boolean v) {
        setSwitch("rotation", v);
    }

    public void setZoomEnabled(boolean v) {
        setSwitch("zoom", v);
    }

    public void setPanEnabled(boolean v) {
        setSwitch("pan", v);
    }

    public void setMoveEnabled(boolean v) {
        setSwitch("move", v);
    }

    /** Turns the view to the named orientation ("top", "front", ...). */
    public void setViewByName(String name, boolean refresh) {
        this.viewName = name;
        if (refresh) {
            scheduleRefresh();
        }
    }

    public void setZoom(int zoom, int step) {
        this.zoom = zoom;
        this.zoomStep = step;
        this.zoomLevel = zoom;
        scheduleRefresh();
    }

    public int getZoom() {
        return zoom;
    }

    /** Sets the zoom factor of the view (as {@link #setZoom(int, int)} with no step). */
    public void setScale(int scale) {
        setZoom(scale, 0);
    }

    /** Refreshes the view; a forced update redraws at once. */
    public void update(boolean force) {
        renderState.dirty = true;
        if (force) {
            refreshInternal(false);
        } else {
            repaint();
        }
    }

    // --- drawing ---

    public void scheduleRefresh() {
        renderState.dirty = true;
        repaint();
    }

    public void refresh() {
        scheduleRefresh();
    }

    public void refreshView(boolean linked) {
        scheduleRefresh();
    }

    public void refreshCenter() {
        scheduleRefresh();
    }

    public void refreshHandles() {
        scheduleRefresh();
    }

    /** Redraws now; returns whether it was drawn. */
    protected boolean refreshInternal(boolean asNewState) {
        renderState.dirty = false;
        repaint();
        return true;
    }

    protected boolean onRenderStage(Stage stage) {
        return !renderState.dirty || stage != null;
    }

    public boolean onRenderFinished() {
        renderState.dirty = false;
        state.rendering = false;
        return true;
    }

    /** A branch group holding the view's geometry, added to {@code parent}. */
    public BranchGroup buildRenderGroup(Document2 sender, BranchGroup parent) {
        BranchGroup group = new BranchGroup();
        group.setCapability(BranchGroup.ALLOW_DETACH);
        group.setUserData(this);
        if (parent != null) {
            parent.addChild(group);
        }
        return group;
    }

    public BranchGroup buildBranch(Document2 target, BranchGroup viewGroup) {
        return buildRenderGroup(target, viewGroup);
    }

    /** The scene the view draws (its root assembly, layers and tool group). */
    public AccessRight.Scene getScene() {
        return scene;
    }

    /** Whether the view can take over from {@code other}: both show the same kind of view. */
    public boolean canAccept(Document2 other) {
        return other != null && other.getMode() == getMode();
    }

    public boolean acceptsView(Document2 other) {
        return other != null && other != this;
    }

    protected boolean acceptsInput(Strings2 key) {
        return isEditable();
    }

    public boolean allowsAction(String action) {
        return isEditable() || action == null;
    }

    public Vector3d getUpVector() {
        return new Vector3d(0, 0, 1);
    }

    protected List<NavigationFeature> getToolbarItems() {
        return new ArrayList<>();
    }

    protected List<NavigationFeature> getMoveModes() {
        return new ArrayList<>();
    }

    public TransformMode getDefaultMode() {
        return defaultMode;
    }

    public void setDefaultMode(TransformMode mode) {
        this.defaultMode = mode;
    }

    protected TransformMode getModeFor(Details2 details) {
        return getDefaultMode();
    }

    /** The item under a screen point; a plain view has no pickable scene. */
    public HoverTarget pickTarget(int x, int y, RenderContext context, boolean findSelectables,
            boolean findHintable, int mouseButton, boolean checkFloor) {
        return null;
    }

    public PickHit pickAt(int x, int y, RenderContext context, boolean selectionOnly, boolean objectsOnly,
            int depthIndex, boolean hiddenObjects) {
        return null;
    }

    /** Actions offered at a placement; a plain view offers none. */
    public List<ActionItem> pick(Placement placement) {
        return new ArrayList<>();
    }

    public void focusOn(SceneNode2 node) {
        this.focus = node;
        scheduleRefresh();
    }

    public SceneNode2 getFocus() {
        return focus;
    }

    protected void onViewChanged(Point3d position, SceneNode2 lookAt, boolean lookAtPos) {
        this.viewPosition = position;
        if (lookAtPos && lookAt != null) {
            focus = lookAt;
        }
        scheduleRefresh();
    }

    protected void moveViewTo(Point3d position, SceneNode2 selectOnly, boolean showInstances) {
        onViewChanged(position, selectOnly, selectOnly != null);
    }

    public Point3d getViewPosition() {
        return viewPosition;
    }

    public void onModified(ChangeEvent3 event) {
        scheduleRefresh();
    }

    public void onViewEvent(ModelEvent event) {
        scheduleRefresh();
    }

    /** Handles a view event of kind {@code type}: tells the view's listeners. */
    public void handleEvent(EventType2 type) {
        fireEvent(type);
    }

    public void fireEvent(EventType2 type) {
        eventBus.dispatch(null, this, false, type);
        ViewEvent event = new ViewEvent(type, this);
        for (ItemListener2 l : itemListeners) {
            l.onItemEvent(event);
        }
    }

    // --- drops ---

    protected boolean handleDrop(DropTargetDropEvent event) {
        event.rejectDrop();
        return false;
    }

    protected boolean handleFileDrop(DropTargetDropEvent event, List<File> files, ActionEvent2 action) {
        return handleDrop(event);
    }

    // --- listeners ---

    @Override
    public void componentResized(ComponentEvent event) {
        scheduleRefresh();
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        panelLocation = getLocation();
    }

    @Override
    public void componentShown(ComponentEvent event) {
        onShown();
    }

    @Override
    public void componentHidden(ComponentEvent event) {
        shown = false;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        requestFocusInWindow();
    }

    @Override
    public void mousePressed(MouseEvent event) {
        dragging = true;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        dragging = false;
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        hovered = true;
    }

    @Override
    public void mouseExited(MouseEvent event) {
        hovered = false;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        dragging = true;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        hovered = true;
    }

    /** Zooms the camera by 10% a wheel step (in for steps away from the user). */
    @Override
    public void mouseWheelMoved(java.awt.event.MouseWheelEvent event) {
        if (camera != null) {
            camera.setZoom((float) (camera.getZoom() * Math.pow(1.1, -event.getPreciseWheelRotation())));
            fireCameraEvent(CameraEvent.CHANGE_SCREEN_SCALE);
        }
    }

    /** Sets the interaction mode of the view. */
    public void setMode(Mode mode) {
        this.interactionMode = mode;
    }

    public Mode getInteractionMode() {
        return interactionMode;
    }

    /** Redraws the view at once. */
    public void reload() {
        update(true);
    }

    public boolean isView3D() {
        return getViewType() == Settings3.VIEW3D;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
        repaint();
    }

    /** Whether the content of the view can be selected: it is ready and editable. */
    public boolean isSelectable() {
        return isReady() && isEditable();
    }

    /** Shows {@code context} centred on {@code point}, given in the frame of {@code frame} (null: world). */
    public void moveTo(Context context, org.jogamp.vecmath.Point3d point, AccessRight frame, boolean animate) {
        if (context != null) {
            setContext(context);
        }
        if (point != null && canvas != null) {
            canvas.moveTo(Context4.toWorld(point, frame), null, animate);
        }
    }


    public void applyLayout(Geometry2.Layout position) {
        if (position == null || canvas == null) {
            resetView();
        } else {
            canvas.moveTo(position, null, true);
        }
    }

    /** The named cursors of {@code document}. */
    public static Map<String, CursorSpec> getTarget(Document2 document) {
        return document.cursors;
    }

    /** Turns the view to look along a direction. */
    public void setViewDirection(ViewDirection direction) {
        this.viewDirection = direction;
        scheduleRefresh();
    }

    public ViewDirection getViewDirection() {
        return viewDirection;
    }

    public void addListener(ItemListener2 listener) {
        if (!itemListeners.contains(listener)) {
            itemListeners.add(listener);
        }
    }

    public void removeListener(ItemListener2 listener) {
        itemListeners.remove(listener);
    }

    public List<ItemListener2> getItemListeners() {
        return itemListeners;
    }

    public boolean isDragging() {
        return dragging;
    }
}
