package app.image;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

/** Where an image comes from: a file, or a file packaged with the application (under its working folder). */
public final class Source {
    private final SourceType type;
    private final Path path;

    private Source(SourceType type, Path path) {
        this.type = type;
        this.path = path;
    }

    public static Source of(SourceType type, Path path) {
        return new Source(type, path);
    }

    public SourceType getType() {
        return type;
    }

    public Path getPath() {
        return path;
    }

    /** The file to read: packaged paths resolve under the working folder. */
    public Path resolve() {
        return type == SourceType.APP_PACKAGE && !path.isAbsolute()
                ? Paths.get(System.getProperty("user.dir")).resolve(path) : path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Source && ((Source) o).type == type && ((Source) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, path);
    }

    @Override
    public String toString() {
        return type + ":" + path;
    }
}
