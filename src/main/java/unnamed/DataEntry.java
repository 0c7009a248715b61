package unnamed;

import geometry.Point3f;

/** A measured row of a data item: its row number, local position, angle, unit or state, duration and note. */
public class DataEntry implements Navigable {
    private final DataItem sheet;
    private int index;
    private final Point3f position;
    private double angle;
    private String unit;
    private String note;
    private String description;
    private String name;
    private long duration;
    private long value;

    public DataEntry(int index, DataItem sheet, double x, double y, double z, double angle, String unit,
            long duration, String note) {
        this.sheet = sheet;
        this.index = index;
        this.position = new Point3f((float) x, (float) y, (float) z);
        this.angle = angle;
        this.unit = unit;
        this.duration = duration;
        this.note = note;
        this.name = String.valueOf(index);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public DataItem getSheet() {
        return sheet;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRow() {
        return index;
    }

    /** The position (changes to it change the entry). */
    public Point3f getPosition() {
        return position;
    }

    /** Angle in radians. */
    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public double getRotation() {
        return angle;
    }

    public double getDeflectionAngle() {
        return angle;
    }

    public String getUnit() {
        return unit;
    }

    public String getActive() {
        return unit;
    }

    public String getNote() {
        return note;
    }

    public String getNotes() {
        return note;
    }

    public String getAnnotation() {
        return note;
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
}
