package unnamed;

import java.nio.file.Path;
import java.util.Locale;

/** File kinds accepted by the importers, by extension. */
public enum FileFilters {
    /** Delimited text tables. */
    TABLE("csv", "tsv", "txt");

    private final String[] extensions;

    FileFilters(String... extensions) {
        this.extensions = extensions;
    }

    /** Whether the file's extension is one of this kind's. */
    public boolean accepts(Path path) {
        if (path == null || path.getFileName() == null) {
            return false;
        }
        String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (name.endsWith("." + e)) {
                return true;
            }
        }
        return false;
    }
}
