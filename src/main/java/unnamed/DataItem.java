package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A numbered data sheet of a project: its measured rows ({@link DataEntry}), the accounts booked on it,
 * the file it was recorded to, and whether it is enabled and booked.
 */
public class DataItem extends DataItem2 {
    private static String[] strings = {};
    private static String[] names = {};

    private final int number;
    public final ArrayList<DataEntry> items = new ArrayList<>();
    /** The rows (the same list as {@link #items}). */
    public final ArrayList<DataEntry> entries = items;
    private final List<Account> accounts = new ArrayList<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private String fileName;
    private boolean enabled = true;
    private boolean booked;

    public DataItem(Project4 project, int number, String name) {
        super(project, name);
        this.number = number;
    }

    /** Labels of the data item tables (null: none set). */
    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }

    /** Column names of the data item trees (null: none set). */
    public static String[] names() {
        return names;
    }

    public static void setNames(String[] value) {
        names = value;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public ArrayList<DataEntry> getEntries() {
        return items;
    }

    public void addEntry(DataEntry entry) {
        items.add(entry);
    }

    /** Removes a row and numbers the rest from 1. */
    public void removeEntry(DataEntry entry) {
        if (items.remove(entry)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setIndex(i + 1);
            }
        }
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public void addAccount(Account account) {
        if (!accounts.contains(account)) {
            accounts.add(account);
        }
    }

    public String getFileName() {
        return fileName != null ? fileName : getName();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether accounts are booked on the sheet. */
    public boolean isBooked() {
        return booked || !accounts.isEmpty();
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    /** Tells the listeners that the sheet changed. */
    public void fireChanged() {
        listeners.forEach(Runnable::run);
    }

    /** Refreshes the sheet after an edit: rows are renumbered and listeners told. */
    public void refresh() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setIndex(i + 1);
        }
        fireChanged();
    }

    public void update() {
        refresh();
    }

    /**
     * Writes this sheet alone in the layout of {@link Project4#export}: format and version names, a count of
     * one, then the sheet's name, row count and rows (index, position, angle, unit, duration, note).
     */
    public void write(java.io.DataOutputStream out, String format, String version, Object filter, boolean all,
            Object progress) throws java.io.IOException {
        out.writeUTF(format == null ? "" : format);
        out.writeUTF(version == null ? "" : version);
        out.writeInt(1);
        out.writeUTF(String.valueOf(getName()));
        out.writeInt(items.size());
        for (DataEntry e : items) {
            out.writeInt(e.getIndex());
            out.writeFloat(e.getPosition().x);
            out.writeFloat(e.getPosition().y);
            out.writeFloat(e.getPosition().z);
            out.writeDouble(e.getAngle());
            out.writeUTF(e.getUnit() == null ? "" : e.getUnit());
            out.writeLong(e.getDuration());
            out.writeUTF(e.getNote() == null ? "" : e.getNote());
        }
        out.flush();
    }
}
