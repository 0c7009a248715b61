package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The equipment names and labels met while checking one line, by equipment source: each maps to the
 * line number it was last seen on, so that an {@link EquipmentCheck} finds duplicates.
 */
class EquipmentRegistry {
    final String lineName;
    final Map<String, Map<String, Integer>> byLine = new HashMap<>();

    EquipmentRegistry(String lineName) {
        this.lineName = lineName;
    }

    /** Records an equipment entry of line {@code lineNumber}; the check says whether it repeats an earlier one. */
    EquipmentCheck check(int lineNumber, String source, String name, String label) {
        return new EquipmentCheck(this, lineNumber, source, name, label);
    }
}
