package unnamed;

import java.util.LinkedHashMap;
import java.util.stream.Collectors;

/** Named properties written into a data file's header, as "key=value" lines. */
public class DataProperties extends LinkedHashMap<String, Object> {
    /** The properties as "key=value" lines. */
    public String toText() {
        return entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("\n"));
    }
}
