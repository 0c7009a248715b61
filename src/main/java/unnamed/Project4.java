package unnamed;

import geometry.Matrix4;
import geometry.Matrix42;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The controller of a scheduling project: it holds the project's items (scene items and schedule
 * resources), activities and schedule sections, data sheets, shots, markers and links, the tree models
 * shown for them, the layout of the schedule grid and its current time, and tells the attached views and
 * listeners when anything changes.
 */
public class Project4 {
    private static String[] strings;
    private static String[] rowFilter;

    /** The document a project edits into: its root group and the layer new items are put in. */
    public static class Document {
        private final Assembly root;
        private final Assembly layer;

        public Document(Object context) {
            root = new Assembly(context);
            root.setName("root");
            layer = new Assembly(context);
            layer.setName("layer");
            root.addChild(layer);
        }

        public Assembly getRoot() {
            return root;
        }

        public Assembly getLayer() {
            return layer;
        }
    }

    /** Places scene items: it keeps the selected node, the target group and the active view. */
    public static class NodeEditor {
        private SceneNode selected;
        private Assembly target;
        private Document2 activeView;
        private Anchor editing;
        private Object editContext;

        public void select(SceneNode node) {
            this.selected = node;
            if (node instanceof Assembly) {
                target = (Assembly) node;
            }
        }

        /** Makes a node the current one, as {@link #select}. */
        public void prepare(SceneNode2 node) {
            select(node);
        }

        public SceneNode getSelectedNode() {
            return selected;
        }

        /** The target group new items are attached to. */
        public Assembly getTarget() {
            return target;
        }

        public Assembly getActiveTarget() {
            return target;
        }

        public Assembly getSelected() {
            return target;
        }

        public void setTarget(Assembly target) {
            this.target = target;
        }

        /** Removes a node from its group. */
        public void remove(SceneNode2 node) {
            SceneNode p = node.parent;
            if (p != null) {
                p.removeChild(node);
            }
            if (selected == node) {
                selected = null;
            }
        }

        /** Attaches an anchor to a group (the target when null); {@code extra} is unused by plain groups. */
        public void attachAnchor(Anchor anchor, Assembly group, Object extra) {
            Assembly g = group != null ? group : target;
            if (g != null) {
                g.add(anchor);
            }
        }

        public void attach(Anchor anchor, Assembly group, Object extra) {
            attachAnchor(anchor, group, extra);
        }

        public void attachAssembly(Assembly assembly, Assembly group) {
            Assembly g = group != null ? group : target;
            if (g != null && g != assembly && assembly.parent != g) {
                assembly.moveTo(g);
            }
        }

        public void attach(Assembly assembly, Assembly group) {
            attachAssembly(assembly, group);
        }

        public Document2 getActiveView() {
            return activeView;
        }

        public void setActiveView(Document2 view) {
            this.activeView = view;
        }

        /** Marks a node as highlighted, clearing the former highlight. */
        public void highlight(SceneNode2 node) {
            if (selected instanceof SceneNode2 && selected != node) {
                ((SceneNode2) selected).setHighlighted(false);
            }
            node.setHighlighted(true);
            selected = node;
        }

        /** Shows an anchor in a view: it becomes the selected, highlighted node. */
        public void showAnchor(Anchor anchor, Document2 view, Object extra) {
            activeView = view;
            highlight(anchor);
        }

        public void showAssembly(Assembly assembly, Document2 view) {
            activeView = view;
            highlight(assembly);
            target = assembly;
        }

        /** Opens an anchor for editing in the given context. */
        public void openEditor(Anchor anchor, Object context) {
            this.editing = anchor;
            this.editContext = context;
            if (anchor != null) {
                select(anchor);
            }
        }

        public Anchor getEditing() {
            return editing;
        }

        public Object getEditContext() {
            return editContext;
        }
    }

    /** Listeners registered while their window has the focus. */
    public static class ListenerRegistry {
        private final List<Object> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Object listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(Object listener) {
            listeners.remove(listener);
        }

        public List<Object> getListeners() {
            return listeners;
        }
    }

    private final AppContext3 context;
    private final NodeEditor editor = new NodeEditor();
    private final Document document;
    private final ListenerRegistry listenerRegistry = new ListenerRegistry();
    private final List<ChangeListener2> changeListeners = new CopyOnWriteArrayList<>();
    private final List<Object> views = new CopyOnWriteArrayList<>();
    private final ArrayList<Category2> items = new ArrayList<>();
    private final ArrayList<Item2> resources = new ArrayList<>();
    private final ArrayList<Category2> list = new ArrayList<>();
    private final ArrayList<CalendarEvent> activities = new ArrayList<>();
    private final ArrayList<ScheduleNode> sections = new ArrayList<>();
    private final ArrayList<DataItem> dataItems = new ArrayList<>();
    private final ArrayList<DataItem2> shots = new ArrayList<>();
    private final ArrayList<DataItem2> markers = new ArrayList<>();
    private final ArrayList<DataItem2> schedules = new ArrayList<>();
    private final ArrayList<Account> links = new ArrayList<>();
    /** The project's settings: named values, and the import options files are restored with. */
    public static class SettingsMap extends HashMap<String, Integer> {
        private static final long serialVersionUID = 1L;
        private transient Options3 options;

        /** The project's import options, made on first use. */
        public synchronized Options3 getOptions() {
            if (options == null) {
                options = new Options3("project", null, null, null);
            }
            return options;
        }
    }

    private final SettingsMap settings = new SettingsMap();
    private final Map<String, Object> events = new LinkedHashMap<>();
    private final Set<String> features = new LinkedHashSet<>();
    private final DataItem2 templateGroup;
    private EntryGroup entryGroup;
    private BlockGroup blockGroup;
    private EventDispatcher2 eventDispatcher;
    private TreeDataModel nodeModel;
    private DataTree dataTree;
    private TreeSession treeSession;
    private ModelHolderTwo modelHolder;
    private TimelineTreeModel timelineModel;
    private ExtendedTreeModel extendedModel;
    private DataItem2 currentItem;
    private Account current;
    private Calendar currentTime = Calendar.getInstance();
    private boolean collapsed;
    private double[] layout = new double[6];
    private int version;

    public Project4(AppContext3 context) {
        this.context = context;
        this.document = new Document(context);
        this.templateGroup = new DataItem2(this, "template");
    }

    // --- guard tables ---

    /** Labels of the project tables (null: none set). */
    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }

    /** Row filter of the chart grid (null: no filter). */
    public static String[] getRowFilter() {
        return rowFilter;
    }

    public static void setRowFilter(String[] value) {
        rowFilter = value;
    }

    /** Sets the coordinate system of {@code access} to {@code matrix} scaled by {@code scale}. */
    public static void setTransform(Matrix42 matrix, float scale, AccessRight access) {
        if (access == null || matrix == null) {
            return;
        }
        Matrix4 m = new Matrix4(matrix);
        Matrix4 s = new Matrix4();
        s.setIdentity();
        s.setScale(scale);
        m.mul(s);
        access.setMatrix(m);
    }

    // --- context and listeners ---

    public AppContext3 getAppContext() {
        return context;
    }

    public AppContext3 getRegistry() {
        return context;
    }

    public AppContext3 getCatalog() {
        return context;
    }

    public AppContext3 getStore() {
        return context;
    }

    public void addListener(ChangeListener2 listener) {
        changeListeners.add(listener);
    }

    public List<ChangeListener2> getChangeListeners() {
        return changeListeners;
    }

    public ListenerRegistry getListenerRegistry() {
        return listenerRegistry;
    }

    /** Registers a view (a table or editor) that shows the project. */
    public void register(Object view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Attaches a tree model that shows the project. */
    public void attach(Object model) {
        register(model);
    }

    public List<Object> getViews() {
        return views;
    }

    /** Records a change of the project. */
    public void update() {
        version++;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Writes the project's data to {@code out}: the format and version names, then each data sheet (name,
     * number of rows, and per row its index, position, angle, unit, duration and note).
     */
    public void export(java.io.DataOutputStream out, String format, String version, Object filter, boolean all,
            Object progress, Object extra) throws java.io.IOException {
        out.writeUTF(format == null ? "" : format);
        out.writeUTF(version == null ? "" : version);
        out.writeInt(dataItems.size());
        for (DataItem item : dataItems) {
            out.writeUTF(item.getName());
            out.writeInt(item.getEntries().size());
            for (DataEntry e : item.getEntries()) {
                out.writeInt(e.getIndex());
                out.writeFloat(e.getPosition().x);
                out.writeFloat(e.getPosition().y);
                out.writeFloat(e.getPosition().z);
                out.writeDouble(e.getAngle());
                out.writeUTF(e.getUnit() == null ? "" : e.getUnit());
                out.writeLong(e.getDuration());
                out.writeUTF(e.getNote() == null ? "" : e.getNote());
            }
        }
        out.flush();
    }

    // --- models ---

    public EntryGroup getEntryGroup() {
        if (entryGroup == null) {
            entryGroup = new EntryGroup(context);
        }
        return entryGroup;
    }

    public BlockGroup getBlockGroup() {
        if (blockGroup == null) {
            blockGroup = new BlockGroup(context);
        }
        return blockGroup;
    }

    public EventDispatcher2 getEventDispatcher() {
        if (eventDispatcher == null) {
            eventDispatcher = new EventDispatcher2(this, context, resources);
        }
        return eventDispatcher;
    }

    /** The tree of the data items, shown in the nodes table. */
    public TreeDataModel getNodeModel() {
        if (nodeModel == null) {
            nodeModel = new TreeDataModel(this, context, new ArrayList<>(dataItems));
        }
        return nodeModel;
    }

    public DataTree getDataTree() {
        if (dataTree == null) {
            dataTree = new DataTree(this, context, dataItems);
        }
        return dataTree;
    }

    public TreeSession getTreeSession() {
        if (treeSession == null) {
            treeSession = new TreeSession(this, context, list);
        }
        return treeSession;
    }

    public ModelHolderTwo getModelHolder() {
        if (modelHolder == null) {
            modelHolder = new ModelHolderTwo(this);
        }
        return modelHolder;
    }

    public void setModelHolder(ModelHolderTwo modelHolder) {
        this.modelHolder = modelHolder;
    }

    public TimelineTreeModel getTimelineModel() {
        if (timelineModel == null) {
            timelineModel = new TimelineTreeModel(this, context, activities);
        }
        return timelineModel;
    }

    public void setTimelineModel(TimelineTreeModel timelineModel) {
        this.timelineModel = timelineModel;
    }

    public ExtendedTreeModel getExtendedModel() {
        if (extendedModel == null) {
            extendedModel = new ExtendedTreeModel(this);
        }
        return extendedModel;
    }

    public void setExtendedModel(ExtendedTreeModel extendedModel) {
        this.extendedModel = extendedModel;
    }

    public Document getDocument() {
        return document;
    }

    public NodeEditor getEditor() {
        return editor;
    }

    public NodeEditor getManager() {
        return editor;
    }

    public NodeEditor getSession() {
        return editor;
    }

    // --- layout and time ---

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /** Takes the schedule grid's measures: column width, row height, cell height, header height, label width, margin. */
    public void refreshLayout(double columnWidth, double rowHeight, double cellHeight, double headerHeight,
            double labelWidth, double margin) {
        layout = new double[] {columnWidth, rowHeight, cellHeight, headerHeight, labelWidth, margin};
        int y = (int) (headerHeight + margin);
        for (CalendarEvent a : activities) {
            a.setPosition(y);
            y += (int) (collapsed ? cellHeight : rowHeight);
        }
    }

    public double[] getLayout() {
        return layout;
    }

    public Calendar getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Calendar currentTime) {
        this.currentTime = currentTime;
    }

    /** Start of the earliest activity (today when there is none). */
    public Calendar getStartDate() {
        Calendar min = null;
        for (CalendarEvent a : activities) {
            Calendar s = a.getStartTime();
            if (s != null && (min == null || s.before(min))) {
                min = s;
            }
        }
        return min != null ? min : Calendar.getInstance();
    }

    /** End of the latest activity (today when there is none). */
    public Calendar getEndDate() {
        Calendar max = null;
        for (CalendarEvent a : activities) {
            Calendar e = a.getEndTime();
            if (e != null && (max == null || e.after(max))) {
                max = e;
            }
        }
        return max != null ? max : Calendar.getInstance();
    }

    public boolean hasFeature(String name) {
        return features.contains(name);
    }

    public void setFeature(String name, boolean on) {
        if (on) {
            features.add(name);
        } else {
            features.remove(name);
        }
    }

    public SettingsMap getSettings() {
        return settings;
    }

    /** Whether the project has settings of its own. */
    public boolean isCustomized() {
        return !settings.isEmpty();
    }

    /** Whether items are listed by their data sheet (the project's "by" feature). */
    public boolean isByMode() {
        return hasFeature("by");
    }

    /** Switches {@link #isByMode()}. */
    public void toggleBy() {
        setFeature("by", !isByMode());
    }

    public Map<String, Object> getEvents() {
        return events;
    }

    // --- items and activities ---

    /** The items of the project: scene items and schedule resources. */
    public ArrayList<Category2> getItems() {
        return items;
    }

    public ArrayList<Category2> getCategories() {
        return items;
    }

    public ArrayList<Category2> getList() {
        return list;
    }

    public void addNode(Category2 node) {
        if (!items.contains(node)) {
            items.add(node);
        }
        update();
    }

    /** A new schedule resource standing for an anchor. */
    public Item2 createItem(Anchor anchor) {
        Item2 item = new Item2(anchor);
        resources.add(item);
        items.add(item);
        update();
        return item;
    }

    /** The resource standing for an anchor, or null. */
    public Item2 findLink(Anchor anchor) {
        for (Item2 i : resources) {
            if (i.getAnchor() == anchor) {
                return i;
            }
        }
        return null;
    }

    public void refresh(Item2 item) {
        if (!resources.contains(item)) {
            resources.add(item);
        }
        update();
    }

    public ArrayList<CalendarEvent> getActivities() {
        return activities;
    }

    /** Registers an activity with the schedule. */
    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        update();
    }

    public void updateActivity(Activity activity) {
        register(activity);
    }

    public ArrayList<ScheduleNode> getSections() {
        return sections;
    }

    // --- data sheets, shots, markers, links ---

    public ArrayList<DataItem> getDataItems() {
        return dataItems;
    }

    public ArrayList<DataItem> getGroups() {
        return dataItems;
    }

    public void addDataItem(DataItem item) {
        if (!dataItems.contains(item)) {
            dataItems.add(item);
        }
        update();
    }

    public void add(DataItem item) {
        addDataItem(item);
    }

    public void updateDataItem(DataItem item) {
        item.fireChanged();
        update();
    }

    public void update(DataItem item) {
        updateDataItem(item);
    }

    public void setCurrentItem(DataItem2 item) {
        this.currentItem = item;
    }

    public DataItem2 getCurrentItem() {
        return currentItem;
    }

    public void updateItem(DataItem2 item) {
        update();
    }

    /** Stores an edited item in its list (shots or markers). */
    public void commit(DataItem2 item) {
        if (item != null && !(item instanceof DataItem) && !shots.contains(item) && !markers.contains(item)) {
            markers.add(item);
        }
        update();
    }

    public ArrayList<DataItem2> getShots() {
        return shots;
    }

    public void addShot(DataItem2 shot) {
        if (!shots.contains(shot)) {
            shots.add(shot);
        }
        update();
    }

    public void updateShot(DataItem2 shot) {
        update();
    }

    public ArrayList<DataItem2> getMarkers() {
        return markers;
    }

    public ArrayList<DataItem2> getSchedules() {
        return schedules;
    }

    public ArrayList<Account> getLinks() {
        return links;
    }

    public DataItem2 getTemplateGroup() {
        return templateGroup;
    }

    public Account getCurrent() {
        return current;
    }

    public void setCurrent(Account current) {
        this.current = current;
    }
}
