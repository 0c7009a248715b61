package unnamed;

/** A row of an account: a titled value over a time span (epoch milliseconds), taken from an owner account; it may be fixed. */
public class Row {
    private final Account owner;
    private String title;
    private String value;
    private long startTime;
    private long endTime;
    private boolean fixed;

    public Row(Account owner, String title, String value, long startTime, long endTime) {
        this.owner = owner;
        this.title = title;
        this.value = value;
        this.startTime = startTime;
        this.endTime = Math.max(startTime, endTime);
    }

    public Account getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setTimes(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = Math.max(startTime, endTime);
    }

    /** The span in milliseconds. */
    public long getLength() {
        return endTime - startTime;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public String toString() {
        return title;
    }
}
