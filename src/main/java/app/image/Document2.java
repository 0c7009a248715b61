package app.image;

import java.nio.file.Path;
import java.util.Objects;

/** An image document to load: the kind of place it comes from (a file, a packaged resource) and its path. */
public final class Document2 {
    private final FileKind kind;
    private final Path path;

    private Document2(FileKind kind, Path path) {
        this.kind = Objects.requireNonNull(kind);
        this.path = Objects.requireNonNull(path);
    }

    public static Document2 of(FileKind kind, Path path) {
        return new Document2(kind, path);
    }

    public FileKind getKind() {
        return kind;
    }

    public Path getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Document2 && ((Document2) o).kind == kind && ((Document2) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, path);
    }

    @Override
    public String toString() {
        return kind + ":" + path;
    }
}
