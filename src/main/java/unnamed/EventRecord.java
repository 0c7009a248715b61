package unnamed;

/**
 * An event an {@link EventSource} sends to its listeners: its kind, the source and optional data. A
 * listener may stop it from reaching the listeners after it.
 */
public class EventRecord extends Event2 {
    private final PropertyBag data;
    private boolean propagating = true;

    public EventRecord(EventKind kind, EventSource source) {
        this(kind, source, null);
    }

    public EventRecord(EventKind kind, EventSource source, PropertyBag data) {
        super(kind, source, null);
        this.data = data;
    }

    /** The event's data; null when it has none. */
    public PropertyBag getData() {
        return data;
    }

    /** Lets the event reach every listener (again). */
    public void startPropagation() {
        propagating = true;
    }

    /** Keeps the event from the listeners after the current one. */
    public void stopPropagation() {
        propagating = false;
    }

    public boolean isPropagating() {
        return propagating;
    }
}
