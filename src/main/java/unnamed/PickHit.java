package unnamed;

import org.jogamp.vecmath.Tuple3d;

/**
 * A point picked in a view: the sample at the picked position and the event that picked it.
 * The class also keeps the name of the current pick session, which may be unset (null).
 */
public class PickHit implements Taggable, ToolEvent {
    private static volatile String name;

    private final Sample sample;
    private final EventType type;
    /** Shared data held for this pick, released when the pick is consumed. */
    public Anchor.Link handle;

    public PickHit(Sample sample) {
        this(sample, EventType.SELECTION_CHANGED);
    }

    public PickHit(Sample sample, EventType type) {
        this.sample = sample;
        this.type = type;
    }

    /** A pick at {@code point} made by an event of kind {@code type}. */
    public PickHit(Tuple3d point, EventType type) {
        this(new Sample(point.x, point.y, point.z), type);
    }

    public static String getName() {
        return name;
    }

    public static void setName(String value) {
        name = value;
    }

    public Sample getSample() {
        return sample;
    }

    public EventType getType() {
        return type;
    }

    /** The picked position. */
    public Geometry2.Layout getLayout() {
        return sample.getPoint();
    }

    @Override
    public String toString() {
        return "PickHit[" + type + " at " + sample + "]";
    }
}
