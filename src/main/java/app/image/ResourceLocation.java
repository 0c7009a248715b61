package app.image;

import java.nio.file.Path;
import java.util.Objects;


/**
 * Where a text or image resource comes from: a path of some kind (a file, a resource packaged with
 * the application), or the text itself held inline.
 */
public final class ResourceLocation {
    private final FileKind kind;
    private final Path path;
    /** The inline value (null for a path location). */
    public final Object value;

    private ResourceLocation(FileKind kind, Path path, Object value) {
        this.kind = kind;
        this.path = path;
        this.value = value;
    }

    /** A location that holds its text inline. */
    public ResourceLocation(String text) {
        this(null, null, text);
    }

    /** The resource at {@code path}, of {@code kind}. */
    public static ResourceLocation of(FileKind kind, Path path) {
        return new ResourceLocation(Objects.requireNonNull(kind), Objects.requireNonNull(path), null);
    }

    public static ResourceLocation copyOf(ResourceLocation other) {
        return new ResourceLocation(other.kind, other.path, other.value);
    }

    public FileKind getKind() {
        return kind;
    }

    public Path getPath() {
        return path;
    }

    /** True when the location holds the text itself. */
    public boolean isInline() {
        return path == null;
    }

    /** True for a resource packaged inside the application archive. */
    public boolean isInArchive() {
        return kind == FileKind.APP_PACKAGE;
    }

    /** True when no local file or packaged resource backs the location: its text comes with the resource. */
    public boolean isRemote() {
        return isInline() || path.toString().matches("(?i)^[a-z][a-z0-9+.-]+:/.*") && !path.toString().startsWith("file:");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && kind == ((ResourceLocation) o).kind
                && Objects.equals(path, ((ResourceLocation) o).path) && Objects.equals(value, ((ResourceLocation) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, path, value);
    }

    @Override
    public String toString() {
        return isInline() ? "inline:" + value : kind + ":" + path.toString().replace('\\', '/');
    }
}
