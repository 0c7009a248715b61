package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named set of group settings that can be applied in one step (a saved view of the workspace). */
public class Shortcut extends Item {
    private final Map<String, Object> settings = new LinkedHashMap<>();

    public Shortcut(String name, Map<String, ?> settings) {
        super(name, null);
        if (settings != null) {
            this.settings.putAll(settings);
        }
    }

    /** The settings (the live map). */
    public Map<String, Object> getSettings() {
        return settings;
    }
}
