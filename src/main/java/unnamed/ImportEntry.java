package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a tag file: "name;category;value" (also tab- or comma-separated), category one of
 * {@link TagCategory}. Blank lines and lines starting with '#' are skipped.
 */
public class ImportEntry {
    private final String name;
    private final TagCategory category;
    private final String value;

    public ImportEntry(String name, TagCategory category, String value) {
        this.name = name;
        this.category = category;
        this.value = value;
    }

    /** The entries of the file, a null entry for each line that could not be read; null when the file cannot be read. */
    public static List<ImportEntry> parse(Path file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.logger.error("Cannot read " + file + ": " + e.getMessage());
            return null;
        }
        List<ImportEntry> out = new ArrayList<>();
        for (String line : lines) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            String[] f = t.split("[;\t,]", 3);
            TagCategory c = f.length == 3 ? TagCategory.of(f[1]) : null;
            out.add(c == null || f[0].trim().isEmpty() ? null : new ImportEntry(f[0].trim(), c, f[2].trim()));
        }
        return out;
    }

    public String getName() {
        return name;
    }

    public TagCategory getCategory() {
        return category;
    }

    public String getValue() {
        return value;
    }
}
