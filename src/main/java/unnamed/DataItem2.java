package unnamed;

import geometry.Matrix42;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A data item of a project: a named, dated group with a frame and a value, holding its entries (accounts,
 * clips) and the date ranges assigned to it.
 */
public class DataItem2 extends Entry {
    protected final Project4 project;
    protected String description = "";
    protected long value;
    protected Matrix42 frame;
    protected ShotType shotType;
    protected Object model;
    protected Calendar calendar = Calendar.getInstance();
    protected final ArrayList<Entry> entryList = new ArrayList<>();
    protected final List<DateRange> ranges = new ArrayList<>();

    public DataItem2(Project4 project) {
        super(project);
        this.project = project;
    }

    public DataItem2(Project4 project, String name) {
        this(project);
        setName(name);
    }

    public DataItem2(Project4 project, String name, String description, long value, Matrix42 frame) {
        this(project, name);
        this.description = description;
        this.value = value;
        this.frame = frame;
    }

    public Project4 getProject() {
        return project;
    }

    /** The item's entries. */
    @SuppressWarnings("unchecked")
    public <T extends Entry> ArrayList<T> getEntries() {
        return (ArrayList<T>) entryList;
    }

    public void add(Account account) {
        if (!entryList.contains(account)) {
            entryList.add(account);
        }
    }

    public void addClips(List<Account> clips) {
        clips.forEach(this::add);
    }

    public Account getAccount(String accountName) {
        for (Entry e : entryList) {
            if (e instanceof Account && e.getName().equals(accountName)) {
                return (Account) e;
            }
        }
        return null;
    }

    public Account findAccount(String id) {
        for (Entry e : entryList) {
            if (e instanceof Account && id.equals(((Account) e).getId())) {
                return (Account) e;
            }
        }
        return null;
    }

    public void removeAccount(Account account) {
        entryList.remove(account);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public Matrix42 getFrame() {
        return frame;
    }

    public void setFrame(Matrix42 frame) {
        this.frame = frame;
    }

    /** The placement of the item (its frame). */
    public Matrix42 getPositionMatrix() {
        return frame;
    }

    public ShotType getShotType() {
        return shotType;
    }

    public void setShotType(ShotType shotType) {
        this.shotType = shotType;
    }

    /** The model the item stands for (a menu model for its context menu, when it has one). */
    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void addRange(DateRange range) {
        if (!ranges.contains(range)) {
            ranges.add(range);
        }
    }

    public List<DateRange> getRanges() {
        return ranges;
    }

    /** Drops the assigned date ranges. */
    public void reset() {
        ranges.clear();
    }
}
