package unnamed;

import java.util.AbstractMap;

/**
 * Parses a command line: a name followed by options, each {@code key=value}, {@code key value}
 * after a dashed key ({@code --rmax 0.3}) or a bare flag ({@code select}, {@code --select}).
 */
public final class CommandParser {
    private CommandParser() {
    }

    /** The parsed command, or null for a blank line. */
    public static ParsedCommand parse(String line) {
        if (line == null || line.isBlank()) {
            return null;
        }
        String[] t = line.trim().split("\\s+");
        ParsedCommand c = new ParsedCommand(t[0]);
        for (int i = 1; i < t.length; i++) {
            String tok = t[i];
            boolean dashed = tok.startsWith("-");
            String key = tok.replaceFirst("^-+", "");
            String value = null;
            int eq = key.indexOf('=');
            if (eq >= 0) {
                value = key.substring(eq + 1);
                key = key.substring(0, eq);
            } else if (dashed && i + 1 < t.length && !t[i + 1].startsWith("-")) {
                value = t[++i];
            }
            c.getArguments().add(new AbstractMap.SimpleEntry<>(key, value));
        }
        return c;
    }
}
