package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A parsed command: its name and its options, each a key with a value (null for a bare flag). */
public class ParsedCommand {
    private final String name;
    private final List<Map.Entry<String, String>> arguments = new ArrayList<>();

    public ParsedCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Map.Entry<String, String>> getArguments() {
        return arguments;
    }

    /** The value of option {@code key} (null when absent or a flag). */
    public String get(String key) {
        for (Map.Entry<String, String> e : arguments) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }
}
