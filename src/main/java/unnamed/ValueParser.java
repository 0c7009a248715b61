package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads setting values: lists are ';'-separated, maps are ';'-separated "key=value" pairs (text trimmed). */
public final class ValueParser {
    private ValueParser() {
    }

    public static List<String> parseList(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String s : text.split(";")) {
                if (!s.isBlank()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** The pairs in order; a part without '=' maps to "". */
    public static Map<String, String> parseMap(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String s : parseList(text)) {
            int i = s.indexOf('=');
            out.put((i < 0 ? s : s.substring(0, i)).trim(), i < 0 ? "" : s.substring(i + 1).trim());
        }
        return out;
    }
}
