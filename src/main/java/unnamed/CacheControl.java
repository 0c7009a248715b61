package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The profile values a session keeps for applying to items: applying a profile sets them as attributes of
 * an anchor group, after which the editor panel lists its rows again.
 */
public class CacheControl {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Map<String, Object> getValues() {
        return new LinkedHashMap<>(values);
    }

    public void clear() {
        values.clear();
    }

    /** Sets the kept values on {@code group} (when given) and reloads {@code panel}'s rows (when given). */
    public void apply(Anchor group, PropertyEditorPanel panel) {
        if (group != null) {
            values.forEach((k, v) -> group.setAttribute(k, v, true));
        }
        if (panel != null) {
            panel.loadRows();
        }
    }
}
