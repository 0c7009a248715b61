package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A delimited text table (comma, semicolon or tab separated, quotes allowed): a header row and data rows. */
public class Table {
    private final List<String> headers;
    private final String[][] rows;

    public Table(List<String> headers, String[][] rows) {
        this.headers = headers;
        this.rows = rows;
    }

    /** Reads a table; the delimiter is the first of tab, semicolon, comma found in the header line. */
    public static Table read(Path path) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String l : Files.readAllLines(path, StandardCharsets.UTF_8)) {
            if (!l.isBlank()) {
                lines.add(l);
            }
        }
        if (lines.isEmpty()) {
            return new Table(new ArrayList<>(), new String[0][]);
        }
        String head = lines.get(0);
        char sep = head.indexOf('\t') >= 0 ? '\t' : head.indexOf(';') >= 0 ? ';' : ',';
        String[][] rows = new String[lines.size() - 1][];
        for (int i = 1; i < lines.size(); i++) {
            rows[i - 1] = split(lines.get(i), sep);
        }
        return new Table(new ArrayList<>(Arrays.asList(split(head, sep))), rows);
    }

    static String[] split(String line, char sep) {
        List<String> out = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    b.append('"');
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (c == sep && !quoted) {
                out.add(b.toString());
                b.setLength(0);
            } else {
                b.append(c);
            }
        }
        out.add(b.toString());
        return out.toArray(new String[0]);
    }

    public List<String> getHeaders() {
        return headers;
    }

    public String[][] getRows() {
        return rows;
    }
}
