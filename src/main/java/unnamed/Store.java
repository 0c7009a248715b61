package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values kept by a map loader between loads, by key. */
public class Store {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized Object remove(String key) {
        return values.remove(key);
    }

    public synchronized int size() {
        return values.size();
    }
}
