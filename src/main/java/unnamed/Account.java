package unnamed;

import geometry.Matrix42;
import geometry.PixelPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An account of a data item: a clip or track that places a scene item (its category) in the group it
 * belongs to, with a value, a position and offset, its appointments and time line, the entries and
 * accounts linked to it, and descriptive fields.
 */
public class Account extends Entry {
    /** A titled value describing an account (its type or medium). */
    public static class Media {
        private final String title;
        private final double value;

        public Media(String title, double value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public double getValue() {
            return value;
        }
    }

    /** The parameters a track animates: position and rotation about the three axes. */
    public static class Parameters {
        public Parameter positionX = new Parameter("Position X", -100, 100, 1);
        public Parameter positionY = new Parameter("Position Y", -100, 100, 1);
        public Parameter positionZ = new Parameter("Position Z", -100, 100, 1);
        public Parameter rotationX = new Parameter("Rotation X", -180, 180, 1);
        public Parameter rotationY = new Parameter("Rotation Y", -180, 180, 1);
        public Parameter rotationZ = new Parameter("Rotation Z", -180, 180, 1);
    }

    private final DataItem2 source;
    private final Project4 project;
    private final Parameters parameters = new Parameters();
    private final List<Entry> linkedEntries = new ArrayList<>();
    private final List<Account> links = new ArrayList<>();
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private String id = "";
    private Category2 category;
    private Category2 sourceItem;
    private DataItem2 group;
    private Entry link;
    private Entry schedule;
    private Page2 page;
    private Media type;
    private Media media;
    private String comment;
    private String status;
    private String notes;
    private String remarks;
    private long value;
    private long currentTime;
    private boolean active = true;
    private Matrix42 positionMatrix;
    private Matrix42 offsetMatrix;
    private PropertyBag properties = new PropertyBag();
    private PropertyBag transformContainer;
    private TreeMap<Long, PropertyBag> timeData;
    private Calendar calendar = Calendar.getInstance();
    private Calendar endTime;

    public Account(DataItem2 source, Project4 project) {
        super(source);
        this.source = source;
        this.project = project;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The key the account is listed under: its id, else its name. */
    public String getKey() {
        return id != null && !id.isEmpty() ? id : getName();
    }

    @Override
    public DataItem2 getSource() {
        return source;
    }

    /** The data item owning the account. */
    public DataItem2 getOwner() {
        return source;
    }

    public Project4 getProject() {
        return project;
    }

    public DataItem getDataItem() {
        return source instanceof DataItem ? (DataItem) source : null;
    }

    // --- placement ---

    public Category2 getCategory() {
        return category;
    }

    public void setCategory(Category2 category) {
        this.category = category;
    }

    /** The scene item the track moves (its category). */
    public Category2 getEntity() {
        return category;
    }

    public Category2 getModel() {
        return category;
    }

    public Category2 getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(Category2 sourceItem) {
        this.sourceItem = sourceItem;
    }

    /** The group the account is filed in, when it is a data sheet. */
    public DataItem getGroup() {
        return group instanceof DataItem ? (DataItem) group : null;
    }

    public void setGroup(DataItem2 group) {
        this.group = group;
    }

    public DataItem2 getParentItem() {
        return group != null ? group : source;
    }

    public Entry getParentNode() {
        return getParentItem();
    }

    public Matrix42 getPositionMatrix() {
        return positionMatrix;
    }

    public void setPositionMatrix(Matrix42 m) {
        this.positionMatrix = m;
    }

    /** Sets the offset of the account from its position. */
    public void setOffset(geometry.Layout offset) {
        Matrix42 m = new Matrix42();
        m.setIdentity();
        m.setTranslation(new org.jogamp.vecmath.Vector3d(offset.x, offset.y, offset.z));
        offsetMatrix = m;
    }

    public Matrix42 getOffsetMatrix() {
        return offsetMatrix;
    }

    public void setOffsetMatrix(Matrix42 m) {
        this.offsetMatrix = m;
    }

    /** The placement of the account: its position, offset by its offset matrix when it has one. */
    public Matrix42 getPlacement() {
        if (positionMatrix == null) {
            return null;
        }
        Matrix42 m = new Matrix42(positionMatrix);
        if (offsetMatrix != null) {
            m.mul(offsetMatrix);
        }
        return m;
    }

    /** The frame the account is shown in: its placement, else its data item's frame. */
    public Matrix42 getFrame() {
        Matrix42 p = getPlacement();
        return p != null ? p : source != null ? source.getFrame() : null;
    }

    public Page2 getPage() {
        return page;
    }

    public void setPage(Page2 page) {
        this.page = page;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    // --- links ---

    public Entry getLinkedEntry() {
        return link;
    }

    public void setLink(Entry link) {
        this.link = link;
        if (link != null && !linkedEntries.contains(link)) {
            linkedEntries.add(link);
        }
    }

    /** The key of the link: the linked entry's name. */
    public String getLinkKey() {
        return link != null ? link.getName() : null;
    }

    public List<Entry> getLinkedEntries() {
        return linkedEntries;
    }

    public List<Entry> getRelatedEntries() {
        List<Entry> related = new ArrayList<>(linkedEntries);
        related.addAll(links);
        return related;
    }

    public void addEntry(Entry entry) {
        if (!linkedEntries.contains(entry)) {
            linkedEntries.add(entry);
        }
    }

    public void removeEntry(Entry entry) {
        linkedEntries.remove(entry);
        if (entry == link) {
            link = null;
        }
    }

    public void addLink(Account other) {
        if (!links.contains(other)) {
            links.add(other);
        }
    }

    public List<Account> getLinks() {
        return links;
    }

    // --- schedule and track ---

    public Entry getSchedule() {
        return schedule != null ? schedule : source;
    }

    public void setSchedule(Entry schedule) {
        this.schedule = schedule;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public List<Row> getRows() {
        return rows;
    }

    public PropertyBag getProperties() {
        return properties;
    }

    public void setProperties(PropertyBag properties) {
        this.properties = properties;
    }

    /** The key frames of the track by time in milliseconds, or null for a track without times. */
    public TreeMap<Long, PropertyBag> getTimeData() {
        return timeData;
    }

    public void putKeyFrame(long time, PropertyBag frame) {
        if (timeData == null) {
            timeData = new TreeMap<>();
        }
        timeData.put(time, frame);
        updateTime();
    }

    @Override
    public Calendar getEndTime() {
        return endTime != null ? endTime : super.getEndTime();
    }

    /** Sets start and end time from the key frames. */
    public void updateTime() {
        if (timeData == null || timeData.isEmpty()) {
            return;
        }
        startTime = Calendar.getInstance();
        startTime.setTimeInMillis(timeData.firstKey());
        endTime = Calendar.getInstance();
        endTime.setTimeInMillis(timeData.lastKey());
        duration = timeData.lastKey() - timeData.firstKey();
    }

    /** Takes the properties of the key frame at or before the current time. */
    public void update() {
        if (timeData != null && !timeData.isEmpty()) {
            Map.Entry<Long, PropertyBag> frame = timeData.floorEntry(currentTime);
            if (frame == null) {
                frame = timeData.firstEntry();
            }
            properties = frame.getValue();
        }
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /** Moves the track to time {@code to} (ms after its start plus {@code from}); runs {@code done} after. */
    public void seek(long from, long to, Runnable done, boolean loop) {
        long start = startTime.getTimeInMillis();
        long t = from + to;
        if (loop && duration > 0 && t - start > duration) {
            t = start + (t - start) % duration;
        }
        currentTime = t;
        update();
        if (done != null) {
            done.run();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Rebuilds the track after its data changed: times from the key frames, then the current properties. */
    public void rebuildTask() {
        updateTime();
        update();
    }

    /** Refreshes the account from its data item's frame when it has no placement of its own. */
    public void refresh() {
        if (positionMatrix == null && source != null && source.getFrame() != null) {
            positionMatrix = new Matrix42(source.getFrame());
        }
        update();
    }

    public PropertyBag getTransformContainer() {
        return transformContainer;
    }

    public void setTransformContainer(PropertyBag container) {
        this.transformContainer = container;
    }

    /**
     * Draws the account as a bar of its schedule row: the part of its time span that falls between
     * {@code from} and {@code to}, scaled onto {@code area.x} pixels at height {@code area.y}; a highlighted
     * bar when {@code selected}. Returns whether any of it lies in the period.
     */
    public boolean paint(boolean selected, PixelPoint area, java.awt.Graphics2D g, Schedule schedule,
            RenderContext context, Calendar month, PeriodSettings settings, int pictureType, Calendar from, Calendar to) {
        if (from == null || to == null || !active) {
            return false;
        }
        long start = Math.max(startTime.getTimeInMillis(), from.getTimeInMillis());
        long end = Math.min(getEndTime().getTimeInMillis(), to.getTimeInMillis());
        long span = to.getTimeInMillis() - from.getTimeInMillis();
        if (end < start || span <= 0) {
            return false;
        }
        if (g != null) {
            int x0 = (int) (area.x * (start - from.getTimeInMillis()) / span);
            int x1 = (int) (area.x * (end - from.getTimeInMillis()) / span);
            g.setColor(selected ? java.awt.Color.ORANGE : java.awt.Color.BLUE);
            g.fillRect(x0, (int) area.y + position, Math.max(1, x1 - x0), 10);
        }
        return true;
    }

    // --- descriptive fields ---

    public Media getType() {
        return type;
    }

    public void setType(Media type) {
        this.type = type;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    /** A property of the account: its attribute, else the property of its scene item. */
    public String getProperty(String name) {
        Object a = attributes.get(name);
        if (a != null) {
            return a.toString();
        }
        return category != null ? category.getProperty(name) : null;
    }
}
