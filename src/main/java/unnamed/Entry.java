package unnamed;

import app.image.Bitmap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A node of an entry tree (a folder map, a schedule): it has a name, a category id, a folder, a map
 * position, a place and time in the schedule, its child entries and the accounts linked to it.
 */
public class Entry implements Navigable {
    private static int[] flags;
    private static int[] indices;

    protected final Object owner;
    protected String name = "";
    protected String label;
    protected String categoryId = "";
    protected String folder;
    protected Bitmap image;
    protected double posX;
    protected double posY;
    protected int position;
    protected Calendar startTime = Calendar.getInstance();
    protected long duration;
    protected Entry parentEntry;
    protected final ArrayList<Entry> children = new ArrayList<>();
    protected final List<Account> accounts = new ArrayList<>();

    public Entry(Object owner) {
        this.owner = owner;
    }

    /** Row flags of the entry tables (null: none set). */
    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }

    /** Column indices of the entry tables (null: none set). */
    public static int[] getIndices() {
        return indices;
    }

    public static void setIndices(int[] value) {
        indices = value;
    }

    public Object getSource() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** Sets the category id; with {@code inherit} the children take it too. */
    public void setCategory(String id, boolean inherit) {
        this.categoryId = id == null ? "" : id;
        if (inherit) {
            children.forEach(c -> c.setCategory(id, true));
        }
    }

    public Bitmap getImage() {
        return image;
    }

    /** Sets the image of the entry; with {@code inherit} the children take it too. */
    public void setImage(Bitmap image, boolean inherit) {
        this.image = image;
        if (inherit) {
            children.forEach(c -> c.setImage(image, true));
        }
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /** Sets the map position. */
    public void setPosition(double x, double y) {
        this.posX = x;
        this.posY = y;
    }

    public double getPositionX() {
        return posX;
    }

    public double getPositionY() {
        return posY;
    }

    /** The vertical place of the entry in a schedule view, in pixels. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Calendar getEndTime() {
        Calendar end = (Calendar) startTime.clone();
        end.setTimeInMillis(startTime.getTimeInMillis() + duration);
        return end;
    }

    public Entry getParentEntry() {
        return parentEntry;
    }

    public ArrayList<Entry> getChildren() {
        return children;
    }

    public void addChild(Entry child) {
        if (child.parentEntry != null) {
            child.parentEntry.children.remove(child);
        }
        child.parentEntry = this;
        children.add(child);
    }

    public void removeChild(Entry child) {
        if (children.remove(child)) {
            child.parentEntry = null;
        }
    }

    /** Whether the name equals the given one (ignoring case). */
    public boolean matchesName(String other) {
        return other != null && other.equalsIgnoreCase(name);
    }

    /** The entry below this one with the given name, depth first, or null. */
    public Entry findChild(String childName) {
        for (Entry c : children) {
            if (c.matchesName(childName)) {
                return c;
            }
            Entry found = c.findChild(childName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The entry tree as a tree view (with all levels when {@code deep}). */
    public TreeView buildTree(boolean deep) {
        TreeView view = new TreeView(new ContentTransferable(this));
        for (Entry c : children) {
            view.addChild(deep ? c.buildTree(true) : new TreeView(new ContentTransferable(c)));
        }
        return view;
    }

    @Override
    public TreeView toView(boolean deep) {
        return buildTree(deep);
    }

    /** Links an account to this entry. */
    public void attach(Account account) {
        if (!accounts.contains(account)) {
            accounts.add(account);
        }
    }

    public void detach(Account account) {
        accounts.remove(account);
    }

    public List<Account> getAttachedAccounts() {
        return accounts;
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
