package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reader settings by key: those put here, else the system property of that name (kept once read). */
public final class FormatReader {
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private FormatReader() {
    }

    /** The setting {@code key}; null when it is neither set nor a system property. */
    public static String getCachedString(String key) {
        String v = CACHE.get(key);
        if (v == null) {
            v = System.getProperty(key);
            if (v != null) {
                CACHE.put(key, v);
            }
        }
        return v;
    }

    public static void putString(String key, String value) {
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }
}
