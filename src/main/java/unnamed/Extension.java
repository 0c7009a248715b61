package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

/**
 * A file name extension ("pdf"), built from an extension or from a file name; it names files of its
 * type and tells whether a file has it.
 */
public class Extension implements Criteria, UnitSystem {
    /** No extension. */
    public static final Extension DEFAULT = new Extension("");
    /** Stands for a folder. */
    public static final Extension FOLDER = new Extension("/");

    private final String ext;

    /** From an extension ("pdf", ".pdf", "*.pdf") or a file name ("a.pdf"). */
    public Extension(String text) {
        String t = text == null ? "" : text.trim();
        if ("/".equals(t)) {
            ext = t;
            return;
        }
        t = t.substring(Math.max(t.lastIndexOf('/'), t.lastIndexOf('\\')) + 1);
        ext = t.substring(t.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /** The extension of {@code file} ("/" for a folder). */
    public Extension(File file) {
        this(file.isDirectory() ? "/" : file.getName());
    }

    public static Extension of(String text) {
        return new Extension(text);
    }

    public static Extension of(File file) {
        return fromFile(file);
    }

    /** The file's extension; {@link #FOLDER} for a folder. */
    public static Extension fromFile(File file) {
        return file.isDirectory() ? FOLDER : new Extension(file.getName());
    }

    /** The extensions without dot, as file-chooser filters take them. */
    public static String[] toSuffixes(List<Extension> extensions) {
        return extensions.stream().map(Extension::toString).toArray(String[]::new);
    }

    /** ".ext" (empty for none). */
    public String getExtension() {
        return ext.isEmpty() ? "" : "." + ext;
    }

    public String getSuffix() {
        return getExtension();
    }

    /** True if {@code name} ends with this extension. */
    public boolean matches(String name) {
        return new Extension(name).equals(this) && name.contains(".");
    }

    /** True if {@code file} has this extension ({@link #FOLDER}: is a folder). */
    @Override
    public boolean matches(File file) {
        return this == FOLDER || ext.equals("/") ? file.isDirectory() : !file.isDirectory() && matches(file.getName());
    }

    /**
     * {@code name} as a file name of this type: with {@code force} the extension is appended unless the
     * name already has it; without, only to a name that has no extension at all.
     */
    public String format(String name, boolean force) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        boolean hasAny = base.lastIndexOf('.') > 0;
        if (ext.isEmpty() || this == FOLDER || matches(base) || (!force && hasAny)) {
            return name;
        }
        return name + getExtension();
    }

    public String apply(String name, boolean force) {
        return format(name, force);
    }

    public String fileName(String name, boolean force) {
        return format(name, force);
    }

    public String resolve(String name, boolean force) {
        return format(name, force);
    }

    public Path applyTo(Path path, boolean force) {
        return path.resolveSibling(format(path.getFileName().toString(), force));
    }

    public File withExtension(File file, boolean force) {
        return file == null ? null : new File(file.getParentFile(), format(file.getName(), force));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Extension && ext.equals(((Extension) o).ext);
    }

    @Override
    public int hashCode() {
        return ext.hashCode();
    }

    /** The extension without dot. */
    @Override
    public String toString() {
        return ext;
    }
}
