package unnamed;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

/** A change to the segments of a model: its source and the data it carries (the segment, by name). */
public class SegmentEvent extends EventObject {
    private final Data data = new Data();

    /** Named values of an event. */
    public static class Data {
        private final Map<String, Object> values = new HashMap<>();

        public Object getValue(String key) {
            return values.get(key);
        }

        public Data put(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }

    public SegmentEvent(Object source) {
        super(source);
    }

    public Data getData() {
        return data;
    }
}
