package unnamed;

import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

/** Collects, while walking a file tree, the absolute paths of the files whose name matches a glob (e.g. "*.msz"). */
public class FileCollector extends SimpleFileVisitor<Path> {
    /** The paths found, in walking order. */
    public final List<String> files = new ArrayList<>();
    /** The same list. */
    public final List<String> paths = files;
    private final PathMatcher matcher;

    public FileCollector(String glob) {
        matcher = FileSystems.getDefault().getPathMatcher("glob:" + glob);
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
        if (attrs.isRegularFile() && matcher.matches(file.getFileName())) {
            files.add(file.toAbsolutePath().toString());
        }
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(Path file, java.io.IOException e) {
        return FileVisitResult.CONTINUE;
    }
}
