package unnamed;

/** The state of a shape detection: phase, status and, when done, the shape found, its length and segments. */
public class DetectionEvent {
    private Phase phase;
    private Status status;
    private double length;
    private int segmentCount;
    private ShapeItem item;

    public Phase getPhase() {
        return phase;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public ShapeItem getItem() {
        return item;
    }

    public void setItem(ShapeItem item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return phase + " " + status + (item != null ? ", length " + length + ", " + segmentCount + " segments" : "");
    }
}
