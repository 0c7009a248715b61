package unnamed;

import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

/**
 * A path that hands every operation to the platform path it wraps (results are platform paths).
 * File operations ({@code java.nio.file.Files}) take {@link #unwrap()}.
 */
public class PathWrapper implements Path {
    private final Path p;

    public PathWrapper(Path path) {
        p = unwrap(path);
        FileFactory.log("path %s", p);
    }

    public PathWrapper(URI uri) {
        this(Paths.get(uri));
    }

    public PathWrapper(String path) {
        this(Paths.get(path));
    }

    /** The platform path. */
    public Path unwrap() {
        return p;
    }

    private static Path unwrap(Path other) {
        return other instanceof PathWrapper ? ((PathWrapper) other).p : other;
    }

    @Override
    public FileSystem getFileSystem() {
        return p.getFileSystem();
    }

    @Override
    public boolean isAbsolute() {
        return p.isAbsolute();
    }

    @Override
    public Path getRoot() {
        return p.getRoot();
    }

    @Override
    public Path getFileName() {
        return p.getFileName();
    }

    @Override
    public Path getParent() {
        return p.getParent();
    }

    @Override
    public int getNameCount() {
        return p.getNameCount();
    }

    @Override
    public Path getName(int index) {
        return p.getName(index);
    }

    @Override
    public Path subpath(int begin, int end) {
        return p.subpath(begin, end);
    }

    @Override
    public boolean startsWith(Path other) {
        return p.startsWith(unwrap(other));
    }

    @Override
    public boolean endsWith(Path other) {
        return p.endsWith(unwrap(other));
    }

    @Override
    public Path normalize() {
        return p.normalize();
    }

    @Override
    public Path resolve(Path other) {
        return p.resolve(unwrap(other));
    }

    @Override
    public Path relativize(Path other) {
        return p.relativize(unwrap(other));
    }

    @Override
    public URI toUri() {
        return p.toUri();
    }

    @Override
    public Path toAbsolutePath() {
        return p.toAbsolutePath();
    }

    @Override
    public Path toRealPath(LinkOption... options) throws IOException {
        return p.toRealPath(options);
    }

    @Override
    public WatchKey register(WatchService watcher, WatchEvent.Kind<?>[] events, WatchEvent.Modifier... modifiers) throws IOException {
        return p.register(watcher, events, modifiers);
    }

    @Override
    public int compareTo(Path other) {
        return p.compareTo(unwrap(other));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && p.equals(unwrap((Path) o));
    }

    @Override
    public int hashCode() {
        return p.hashCode();
    }

    @Override
    public String toString() {
        return p.toString();
    }
}
