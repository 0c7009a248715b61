package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The nodes known to the program by key, and whether imports take GPS positions. */
public final class NodeRegistry {
    private static final NodeRegistry INSTANCE = new NodeRegistry();

    private final Map<String, Object> nodes = new LinkedHashMap<>();
    private volatile boolean gpsEnabled = Boolean.getBoolean("survey.gps");

    private NodeRegistry() {
    }

    public static NodeRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public void setGpsEnabled(boolean enabled) {
        gpsEnabled = enabled;
    }

    public synchronized void register(String key, Object node) {
        nodes.put(key, node);
    }

    public synchronized Object lookup(String key) {
        return nodes.get(key);
    }

    public synchronized Map<String, Object> getAll() {
        return new LinkedHashMap<>(nodes);
    }
}
