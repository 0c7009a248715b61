package unnamed;

/**
 * A line of text describing an event, as found for an editor by the event dispatcher; as a
 * {@link DebugEntry} it also holds the editor property the event concerns, if any.
 */
public class EventEntry extends DebugEntry {
    private final Object event;
    private final String text;

    public EventEntry(Object event, String text) {
        this(event, text, null, null);
    }

    public EventEntry(Object event, String text, PropertyKey key, Object value) {
        super(key, value);
        this.event = event;
        this.text = text;
    }

    public Object getEvent() {
        return event;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
