package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Proposes file names for saving. */
public final class FileNamer {
    private FileNamer() {
    }

    /**
     * A file name made from {@code name} (characters not allowed in file names become '_'). With
     * {@code unique}, a number is added while the save folder of {@code right} already holds that name.
     */
    public static String nameFor(AccessRight right, String name, boolean unique) {
        String base = (name == null || name.isBlank() ? "unnamed" : name.trim()).replaceAll("[\\\\/:*?\"<>|]", "_");
        if (!unique || right == null) {
            return base;
        }
        Path dir = Workspace.locate(right);
        String out = base;
        for (int i = 2; dir != null && Files.exists(dir.resolve(out)); i++) {
            out = base + " (" + i + ")";
        }
        return out;
    }
}
