package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A drag of a scene item: the object dragged and the values kept from the drag's start, by key. */
public class DragSource {
    private final Object source;
    private final Map<String, Object> start = new HashMap<>();
    private long startTime;

    public DragSource(Object source) {
        this.source = source;
    }

    /** Keeps {@code value} as the start value of {@code key}. */
    public void put(String key, Object value) {
        start.put(key, value);
    }

    /** The start value of {@code key}, or null. */
    public Object lookup(String key) {
        return start.get(key);
    }

    /** Marks the drag as started (once). */
    public void begin() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public boolean isStarted() {
        return startTime != 0;
    }

    public Object getSource() {
        return source;
    }
}
