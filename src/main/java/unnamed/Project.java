package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A survey project: a project controller ({@link Project4}) that also books accounts on its data sheets,
 * holds its point data (data folder, spatial index root, metadata and errors), its area and units, and
 * the windows opened on it.
 */
public class Project extends Project4 {
    private final List<String> errors = new ArrayList<>();
    private final List<java.awt.Window> windows = new ArrayList<>();
    private final PropertyBag metadata = new PropertyBag();
    private DataItem activeDataItem;
    private ItemEditor itemEditor;
    private HtmlPageEditor pageEditor;
    private Folder dataFolder;
    private Context2 root;
    private LengthUnit units;
    private double area;
    private double cellSize = 1;

    public Project() {
        this(null);
    }

    public Project(AppContext3 context) {
        super(context);
    }

    /** Adds a data sheet; {@code activate} makes it the active one. */
    public void addDataItem(DataItem item, boolean activate) {
        addDataItem(item);
        if (activate) {
            activeDataItem = item;
        }
    }

    public void removeDataItem(DataItem item) {
        getDataItems().remove(item);
        if (activeDataItem == item) {
            activeDataItem = null;
        }
        update();
    }

    /** Marks a data sheet as changed. */
    public void updateNode(DataItem item) {
        updateDataItem(item);
    }

    public DataItem getActiveDataItem() {
        return activeDataItem;
    }

    public void setActiveDataItem(DataItem item) {
        this.activeDataItem = item;
    }

    /** A copy of an entry: a data sheet is copied with its rows. */
    public Entry duplicate(Entry entry) {
        if (entry instanceof DataItem) {
            DataItem src = (DataItem) entry;
            DataItem copy = new DataItem(this, getDataItems().size() + 1, src.getName());
            for (DataEntry e : src.getEntries()) {
                DataEntry d = new DataEntry(e.getIndex(), copy, e.getPosition().x, e.getPosition().y, e.getPosition().z,
                        e.getAngle(), e.getUnit(), e.getDuration(), e.getNote());
                copy.addEntry(d);
            }
            copy.setFileName(src.getFileName());
            return copy;
        }
        Entry copy = new Entry(entry.getSource());
        copy.setName(entry.getName());
        copy.setCategory(entry.getCategoryId(), false);
        copy.setFolder(entry.getFolder());
        return copy;
    }

    /** The accounts of a data sheet that are placed in the schedule. */
    public Collection<Account> getAssignedEntries(DataItem item) {
        List<Account> assigned = new ArrayList<>();
        for (Account a : item.getAccounts()) {
            if (a.getSchedule() != null && a.getSchedule() != item) {
                assigned.add(a);
            }
        }
        return assigned;
    }

    /** Deletes an account from its data sheet. */
    public void deleteAccount(Account account) {
        DataItem sheet = account.getDataItem();
        if (sheet != null) {
            sheet.getAccounts().remove(account);
            sheet.fireChanged();
        }
        if (account.getSource() != null) {
            account.getSource().removeAccount(account);
        }
        update();
    }

    /** Takes an account out of the schedule, keeping it on its sheet. */
    public void dropAccount(Account account) {
        account.setSchedule(null);
        account.setActive(false);
        update();
    }

    /** Keeps a window of the project, to close it with the project. */
    public void addWindow(java.awt.Window window) {
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    public List<java.awt.Window> getWindows() {
        return windows;
    }

    public List<ScheduleNode> getScheduleNodes() {
        return getSections();
    }

    public NodeEditor getNodeEditor() {
        return getEditor();
    }

    public ItemEditor getItemEditor() {
        return itemEditor;
    }

    public void setItemEditor(ItemEditor itemEditor) {
        this.itemEditor = itemEditor;
    }

    public HtmlPageEditor getPageEditor() {
        return pageEditor;
    }

    public void setPageEditor(HtmlPageEditor pageEditor) {
        this.pageEditor = pageEditor;
    }

    // --- point data ---

    public Folder getDataFolder() {
        return dataFolder;
    }

    public void setDataFolder(Folder dataFolder) {
        this.dataFolder = dataFolder;
    }

    /** The root of the spatial index. */
    public Context2 getRoot() {
        return root;
    }

    public void setRoot(Context2 root) {
        this.root = root;
    }

    /** As {@link #getRoot()}. */
    public Context2 getRootContext() {
        return root;
    }

    public void setCellSize(double cellSize) {
        this.cellSize = cellSize;
    }

    /** The index level whose cells are about {@code radius} wide: cells halve at each level. */
    public int getLevelForRadius(double radius) {
        int level = 0;
        for (double size = cellSize; size > radius && level < 30; size /= 2) {
            level++;
        }
        return level;
    }

    public PropertyBag getMetadata() {
        return metadata;
    }

    public void addError(String error) {
        errors.add(error);
    }

    /** The recorded errors; {@code clear} empties the record. */
    public List<String> getErrors(boolean clear) {
        List<String> out = new ArrayList<>(errors);
        if (clear) {
            errors.clear();
        }
        return out;
    }

    // --- area ---

    public boolean hasArea() {
        return area > 0;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area, LengthUnit units) {
        this.area = area;
        this.units = units;
    }

    public LengthUnit getUnits() {
        return units;
    }
}
