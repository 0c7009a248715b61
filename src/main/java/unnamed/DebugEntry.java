package unnamed;

/** A property found for an event while debugging: its key and the value it had. */
public class DebugEntry {
    public final PropertyKey key;
    public final Object value;

    public DebugEntry(PropertyKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
