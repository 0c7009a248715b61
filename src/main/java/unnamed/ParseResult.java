package unnamed;

import geometry.Matrix42;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a model structure document: a text file, one node a line, "name" then tab-separated
 * "key=value" properties (the key {@value #MATRIX} holds a transform, 16 numbers row by row); blank
 * lines and lines starting with '#' are skipped. The nodes become children of a root named after the
 * file; their properties tell their identity and parent, by which an exporter arranges them.
 * The reader option "encoding" names the charset (UTF-8 by default); the load settings are properties
 * every node gets unless its line sets them.
 */
public class ParseResult {
    public static final String MATRIX = "matrix";

    private final Reporter reporter;
    private PropertyBag readerOptions;
    private PropertyBag loadSettings;
    private TreeRoot root;
    private int nodeCount;
    private final List<String> skipped = new ArrayList<>();

    public ParseResult(Reporter reporter) {
        this.reporter = reporter == null ? new Reporter() : reporter;
    }

    public void setReaderOptions(PropertyBag options) {
        this.readerOptions = options;
    }

    public void setLoadSettings(PropertyBag settings) {
        this.loadSettings = settings;
    }

    /** Reads {@code file}; fails when it cannot be read. */
    public void load(File file) throws IOException {
        String enc = readerOptions == null ? null : readerOptions.getString("encoding");
        Charset cs = enc == null || enc.isEmpty() ? Charset.forName("UTF-8") : Charset.forName(enc);
        root = new TreeRoot();
        root.setName(file.getName());
        nodeCount = 0;
        skipped.clear();
        int lineNo = 0;
        for (String line : Files.readAllLines(file.toPath(), cs)) {
            lineNo++;
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t");
            if (parts[0].isBlank()) {
                skipped.add(line);
                reporter.addWarning("Line " + lineNo + ": no name");
                continue;
            }
            TreeRoot node = new TreeRoot();
            node.setName(parts[0].trim());
            if (loadSettings != null) {
                loadSettings.forEach((k, v) -> node.putProperty(String.valueOf(k), v));
            }
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                String key = eq < 0 ? parts[i].trim() : parts[i].substring(0, eq).trim();
                String value = eq < 0 ? "" : parts[i].substring(eq + 1).trim();
                if (MATRIX.equals(key)) {
                    node.setMatrix(parseMatrix(value, lineNo));
                } else if (!key.isEmpty()) {
                    node.putProperty(key, value);
                }
            }
            root.addChild(node);
            nodeCount++;
        }
        reporter.addInfo(nodeCount + " nodes read from " + file);
    }

    private Matrix42 parseMatrix(String text, int lineNo) {
        String[] n = text.trim().split("[\\s,]+");
        if (n.length != 16) {
            reporter.addWarning("Line " + lineNo + ": a matrix needs 16 numbers");
            return null;
        }
        double[] v = new double[16];
        for (int i = 0; i < 16; i++) {
            try {
                v[i] = Double.parseDouble(n[i]);
            } catch (NumberFormatException e) {
                reporter.addWarning("Line " + lineNo + ": a matrix needs 16 numbers");
                return null;
            }
        }
        return new Matrix42(v);
    }

    /** Names the root (e.g. after the input file's base name). */
    public void setBaseName(String name) {
        if (root != null) {
            root.setName(name);
        }
    }

    public TreeRoot getRoot() {
        return root;
    }

    /** As {@link #getRoot()}. */
    public TreeRoot getTree() {
        return root;
    }

    /** The number of nodes read. */
    public Object getPrimaryResult() {
        return nodeCount;
    }

    /** The lines skipped. */
    public Object getSecondaryResult() {
        return new ArrayList<>(skipped);
    }
}
