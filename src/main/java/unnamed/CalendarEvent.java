package unnamed;

import java.awt.Graphics2D;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import geometry.PixelPoint;

/**
 * An entry of a schedule: a named span of time with its hold, active and late
 * periods, tags, links to other events and the data items attached to it.
 * Events nest: a group ({@link ScheduleNode}) holds its events as children.
 * This base class draws its children, keeps its row position in the chart,
 * and writes itself as a tab-separated record.
 */
public class CalendarEvent implements Navigable, DateRange {

    /** Shared row sizes of the chart. */
    private static final NodeMetrics METRICS = new NodeMetrics();

    protected String[] path;
    protected String id;
    protected String name;
    protected String title;
    protected String text;
    protected String location;
    protected String link;
    protected String description;
    protected ArrayList<String> tags = new ArrayList<>();
    protected Calendar startTime;
    protected Calendar endTime;
    protected Calendar holdStart;
    protected Calendar holdEnd;
    protected Calendar activeStart;
    protected Calendar activeEnd;
    protected Calendar lateStart;
    protected Calendar lateEnd;
    /** Row position (pixels from the chart's top). */
    protected int position;
    protected int order;
    protected boolean visible = true;
    protected boolean selected;
    protected boolean pinned;
    protected boolean marked;
    protected boolean childrenPresent;
    protected Filter filter = new Filter();
    protected Item2 source;
    protected CalendarEvent parent;
    protected Project4 project;
    protected ArrayList<CalendarEvent> children = new ArrayList<>();
    protected ArrayList<CalendarEvent> links = new ArrayList<>();
    protected ArrayList<CalendarEvent> subItems = new ArrayList<>();
    private final ArrayList<DataItem2> dataItems = new ArrayList<>();
    /** The start and end the event was made with (before any shift), and whether it was shifted. */
    private Calendar originalStart;
    private Calendar originalEnd;
    protected boolean shifted;

    public CalendarEvent() {
        startTime = Calendar.getInstance();
        endTime = (Calendar) startTime.clone();
        keepOriginal();
    }

    /**
     * @param path        group path of the event
     * @param id          key of the event
     * @param tags        its tags
     * @param title       its name
     * @param text        its text
     * @param location    where it takes place
     * @param start       start of the event
     * @param end         end of the event
     * @param holdStart   start of the hold period
     * @param holdEnd     end of the hold period
     * @param activeStart start of the active period
     * @param activeEnd   end of the active period
     * @param link        a link
     * @param description its description
     */
    public CalendarEvent(String[] path, String id, ArrayList<String> tags, String title, String text, String location,
            Calendar start, Calendar end, Calendar holdStart, Calendar holdEnd, Calendar activeStart,
            Calendar activeEnd, String link, String description) {
        this.path = path;
        this.id = id;
        if (tags != null) {
            this.tags = tags;
        }
        this.title = title;
        this.name = title;
        this.text = text;
        this.location = location;
        this.startTime = start != null ? start : Calendar.getInstance();
        this.endTime = end != null ? end : (Calendar) startTime.clone();
        this.holdStart = holdStart;
        this.holdEnd = holdEnd;
        this.activeStart = activeStart;
        this.activeEnd = activeEnd;
        this.lateStart = (Calendar) endTime.clone();
        this.lateEnd = (Calendar) endTime.clone();
        this.link = link;
        this.description = description;
        keepOriginal();
    }

    private void keepOriginal() {
        originalStart = (Calendar) startTime.clone();
        originalEnd = (Calendar) endTime.clone();
    }

    /** Display switch of a chart: whether hidden rows draw too. */
    public static class Filter {
        private boolean showAll;

        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }
    }

    /** Formats the event's span. */
    public class Formatter {
        /** The start (and, with {@code withEnd}, the end) in the {@link SimpleDateFormat} {@code pattern}. */
        public String format(String pattern, boolean withEnd) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            String s = f.format(startTime.getTime());
            return withEnd ? s + " - " + f.format(endTime.getTime()) : s;
        }
    }

    public Formatter getFormatter() {
        return new Formatter();
    }

    public NodeMetrics getMetrics() {
        return METRICS;
    }

    public Filter getFilter() {
        return filter;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name != null ? name : title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /** The group this event belongs to, or null. */
    public ScheduleNode getOwner() {
        return parent instanceof ScheduleNode ? (ScheduleNode) parent : null;
    }

    /** The project of the event (or of its group). */
    public Project4 getProject() {
        return project != null || parent == null ? project : parent.getProject();
    }

    public void setProject(Project4 project) {
        this.project = project;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    @Override
    public Calendar getStartDate() {
        return startTime;
    }

    @Override
    public Calendar getEndDate() {
        return endTime;
    }

    @Override
    public long getDurationMillis() {
        return endTime.getTimeInMillis() - startTime.getTimeInMillis();
    }

    /** The start the event was made with. */
    public Calendar getOriginalStartTime() {
        return originalStart;
    }

    /** The end the event was made with. */
    public Calendar getOriginalEndTime() {
        return originalEnd;
    }

    public boolean isShifted() {
        return shifted;
    }

    /** Marks the event as moved away from its original times (or back). */
    public void setShifted(boolean shifted) {
        this.shifted = shifted;
    }

    /** Length of the event in milliseconds. */
    public long getDuration() {
        return getDurationMillis();
    }

    /** The sibling event (same group) starting closest before ({@code next}: after) this one, or null. */
    private CalendarEvent neighbour(boolean next) {
        CalendarEvent best = null;
        for (CalendarEvent c : parent == null ? new ArrayList<CalendarEvent>() : parent.children) {
            int d = c.startTime.compareTo(startTime);
            if (c != this && (next ? d > 0 && (best == null || c.startTime.before(best.startTime))
                    : d < 0 && (best == null || c.startTime.after(best.startTime)))) {
                best = c;
            }
        }
        return best;
    }

    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** Times of the neighbouring events; without one, the start of 1970 (before) or the year 9999 (after). */
    public Calendar getPreviousStartTime() {
        CalendarEvent n = neighbour(false);
        return n != null ? n.startTime : at(0);
    }

    public Calendar getPreviousEndTime() {
        CalendarEvent n = neighbour(false);
        return n != null ? n.endTime : at(0);
    }

    public Calendar getNextStartTime() {
        CalendarEvent n = neighbour(true);
        return n != null ? n.startTime : at(253402300799000L);
    }

    public Calendar getNextEndTime() {
        CalendarEvent n = neighbour(true);
        return n != null ? n.endTime : at(253402300799000L);
    }

    /** The events of a group (its children). */
    @SuppressWarnings("rawtypes")
    public ArrayList getActivities() {
        return children;
    }

    /** Whether content can be added under the event: it is shown and not pinned. */
    public boolean isExpandable() {
        return visible && !pinned;
    }

    /** Whether the event takes part: its active period, if it has one, has not ended. */
    public boolean isActive() {
        return activeEnd == null || !activeEnd.before(Calendar.getInstance());
    }

    /** Whether an item of the event stands for {@code anchor}. */
    public boolean nodeFor(Anchor anchor) {
        return hasChild(anchor);
    }

    /** The data items attached to the event. */
    public ArrayList<DataItem2> getDataItems() {
        return dataItems;
    }

    /** Length of the event in milliseconds. */
    public long getLength() {
        return getDurationMillis();
    }

    /** The row's position in the chart. */
    public int getRowY() {
        return position;
    }

    /** Sets the row position; returns true when it was taken. */
    public boolean setPosition(int position) {
        this.position = position;
        return true;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<CalendarEvent> getLinks() {
        return links;
    }

    public ArrayList<CalendarEvent> getSubItems() {
        return subItems;
    }

    /** The child events. */
    @SuppressWarnings("rawtypes")
    public ArrayList getChildren() {
        return children;
    }

    public void addChild(CalendarEvent child) {
        child.parent = this;
        children.add(child);
    }

    public boolean hasChildren() {
        childrenPresent = !children.isEmpty();
        return childrenPresent;
    }

    /** True when a child event holds an item with {@code anchor}. */
    public boolean hasChild(Anchor anchor) {
        for (CalendarEvent c : children) {
            if (c.hasChild(anchor)) {
                return true;
            }
        }
        return false;
    }

    /** The data items attached to the event. */
    public ArrayList<DataItem2> getItems() {
        return dataItems;
    }

    public void attach(DataItem2 item) {
        if (item != null && !dataItems.contains(item)) {
            dataItems.add(item);
        }
    }

    public void detach(DataItem2 item) {
        dataItems.remove(item);
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Share of the span elapsed now, as "NN%". */
    public String getProgressText() {
        long span = getDurationMillis();
        long done = System.currentTimeMillis() - startTime.getTimeInMillis();
        int pct = span <= 0 ? (done >= 0 ? 100 : 0) : (int) Math.max(0, Math.min(100, 100 * done / span));
        return pct + "%";
    }

    public String getStatus() {
        return getProgressText();
    }

    public String getKind() {
        return getClass().getSimpleName();
    }

    /**
     * Draws the children (or, when {@code draw} is false, only tests the point against them).
     *
     * @return true when the point hit a row
     */
    public boolean draw(boolean draw, PixelPoint point, Graphics2D g, Calendar now, PeriodSettings period,
            HitTarget hit, int width) {
        if (!filter.isShowAll() && !visible) {
            return false;
        }
        boolean hitAny = false;
        for (CalendarEvent c : children) {
            hitAny |= c.draw(draw, point, g, now, period, hit, width);
        }
        return hitAny;
    }

    /** Draws the children's bars on the time axis; see {@link #draw}. */
    public boolean drawAt(boolean draw, PixelPoint point, Graphics2D g, Calendar now, PeriodSettings period,
            HitTarget hit, int width) {
        if (!filter.isShowAll() && !visible) {
            return false;
        }
        boolean hitAny = false;
        for (CalendarEvent c : children) {
            hitAny |= c.drawAt(draw, point, g, now, period, hit, width);
        }
        return hitAny;
    }

    /** The event as one tab-separated line: id, name, start and end (ms), location, tags, description. */
    public String getRecord() {
        return String.join("\t", String.valueOf(id), String.valueOf(getName()),
                String.valueOf(startTime.getTimeInMillis()), String.valueOf(endTime.getTimeInMillis()),
                String.valueOf(location), String.join(",", tags), String.valueOf(description)) + "\n";
    }

    /** Writes the record of this event and of its children; false when writing failed. */
    public boolean writeData(DataOutputStream out) {
        try {
            out.writeBytes(getRecord());
            for (CalendarEvent c : children) {
                if (!c.writeData(out)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            Log.logger.error(e);
            return false;
        }
    }

    public boolean write(DataOutputStream out) {
        return writeData(out);
    }

    /** A tree snapshot of this event and its children. */
    public TreeView export(boolean finish) {
        TreeView view = new TreeView(new ContentTransferable(this));
        for (CalendarEvent c : children) {
            view.add(c.export(false));
        }
        if (finish) {
            view.finish();
        }
        return view;
    }

    /**
     * Indexes this event and its descendants by id.
     *
     * @param ancestry   receives the groups on the way down
     * @param index      receives id to event
     * @param taggedOnly indexes only events that have tags
     */
    public void populate(ArrayList<ScheduleNode> ancestry, TreeMap<String, CalendarEvent> index, boolean taggedOnly) {
        if (this instanceof ScheduleNode && ancestry != null && !ancestry.contains(this)) {
            ancestry.add((ScheduleNode) this);
        }
        if (id != null && index != null && (!taggedOnly || !tags.isEmpty())) {
            index.put(id, this);
        }
        for (CalendarEvent c : children) {
            c.parent = this;
            c.populate(ancestry, index, taggedOnly);
        }
    }

    /**
     * The value of the event's field named {@code key} (searched up the class
     * hierarchy), or null when there is none.
     */
    public Object evaluate(String key, String[] parts) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                f.setAccessible(true);
                return f.get(this);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(getName());
    }
}
