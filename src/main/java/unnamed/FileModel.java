package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/** The files of a point-cloud build or import: their sizes and entry (line) counts, and the project they feed. */
public class FileModel implements Flags2 {
    private final Settings2 settings;
    private final boolean recursive;
    private final Map<String, Long> sizes = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private Project project;
    private long totalSize;

    public FileModel(Settings2 settings, boolean recursive) {
        this.settings = settings;
        this.recursive = recursive;
    }

    public Settings2 getSettings() {
        return settings;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /** Notes the size of the file at {@code path}. */
    public void scanFile(String path) {
        File f = new File(path);
        sizes.put(path, f.isFile() ? f.length() : 0L);
    }

    /** The lines (entries) of the text file at {@code path}, counted once; -1 when it cannot be read. */
    public int countEntries(String path) {
        return counts.computeIfAbsent(path, p -> {
            try (BufferedReader r = Files.newBufferedReader(Paths.get(p))) {
                return (int) r.lines().count();
            } catch (IOException | RuntimeException e) {
                return -1;
            }
        });
    }

    /** Sums the sizes of the files in {@code dir} (and its subfolders when recursive). */
    public void scanDirectory(Path dir) throws IOException {
        long sum = 0;
        try (Stream<Path> s = recursive ? Files.walk(dir) : Files.list(dir)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (Files.isRegularFile(p)) {
                    sizes.put(p.toString(), Files.size(p));
                    sum += Files.size(p);
                }
            }
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        totalSize = sum;
    }

    /** The bytes found by the last directory scan. */
    public long getTotalSize() {
        return totalSize;
    }

    public long getSize(String path) {
        return sizes.getOrDefault(path, 0L);
    }
}
