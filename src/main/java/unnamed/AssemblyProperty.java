package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Path properties of an assembly, read from its properties by key; the source path falls back to
 * the assembly's path, the base name and directory are taken from the source path.
 */
public enum AssemblyProperty {
    /** The file the assembly was loaded from (key {@code source.path}). */
    SOURCE_PATH("source.path"),
    /** The source file whose base name names the assembly (key {@code base.name}). */
    BASE_NAME("base.name"),
    /** The folder of the source file (key {@code directory}). */
    DIRECTORY("directory");

    private final String key;

    AssemblyProperty(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The value for {@code a}; null when it has none. */
    public String read(Assembly a) {
        String v = a.getProperties() == null ? null : a.getProperties().getString(key);
        if (v != null && !v.isEmpty()) {
            return v;
        }
        if (this == SOURCE_PATH) {
            return a.getPath();
        }
        String src = SOURCE_PATH.read(a);
        if (src == null || src.isEmpty() || this == BASE_NAME) {
            return src;
        }
        Path parent = Paths.get(src).getParent();
        return parent == null ? null : parent.toString();
    }
}
