package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The kinds of point index a cloud is built from (E57 scans, PTS point lists, locator lists). Each kind
 * makes the import jobs of its sources, and holds the tree of books indexed for it and the frame it was
 * indexed in.
 */
public enum Index {
    E57, PTS, LOCATORS;

    private volatile BookTree tree;
    private volatile AccessRight transform;

    /**
     * One job per source file: the configured files, else the file or the files of the folder
     * {@code sourcePath}. Lines starting with '#' are comments; a PTS file starts with its point count.
     */
    public List<Job> createJobs(CloudPipeline pipeline, Settings2 cfg) {
        List<File> files = new ArrayList<>();
        if (cfg.files != null && !cfg.files.isEmpty()) {
            cfg.files.forEach(f -> files.add(f.getFile()));
        } else if (cfg.sourcePath != null && Files.isDirectory(cfg.sourcePath)) {
            try (Stream<Path> s = Files.list(cfg.sourcePath)) {
                files.addAll(s.filter(Files::isRegularFile).sorted().map(Path::toFile).collect(Collectors.toList()));
            } catch (IOException e) {
                cfg.logHandler.accept("Cannot list " + cfg.sourcePath + ": " + e);
            }
        } else if (cfg.sourcePath != null) {
            files.add(cfg.sourcePath.toFile());
        }
        List<Job> jobs = new ArrayList<>();
        for (File f : files) {
            try {
                jobs.add(new FileLineSource(new ReadOptions(this == PTS ? 1 : 0, "#"), f));
            } catch (IOException e) {
                cfg.logHandler.accept("Skipped " + f + ": " + e.getMessage());
            }
        }
        return jobs;
    }

    /** The bounds of the samples of {@code jobs} (every {@code stride}-th one). */
    public ErrorAccumulator computeBounds(List<Job> jobs, Settings2 cfg) {
        ErrorAccumulator bounds = new ErrorAccumulator();
        for (Job job : jobs) {
            Iterator<Sample> it = job.iterator2(Math.max(1, cfg.stride));
            while (it.hasNext()) {
                Sample s = it.next();
                bounds.add(new geometry.Point3d(s.getX(), s.getY(), s.getZ()));
            }
        }
        return bounds;
    }

    /** The books indexed for this kind, or null before indexing. */
    public BookTree getTree() {
        return tree;
    }

    public void setTree(BookTree tree) {
        this.tree = tree;
    }

    /** The frame the index was built in. */
    public AccessRight getTransform() {
        return transform;
    }

    public void setTransform(AccessRight transform) {
        this.transform = transform;
    }

    /** The indexed book named {@code name}, or null. */
    public Book findBook(String name) {
        BookTree t = tree;
        Book[] found = {null};
        if (t != null) {
            t.forEachBook(k -> {
                if (k.getBook() != null && name.equals(k.getBook().getName())) {
                    found[0] = k.getBook();
                    return false;
                }
                return true;
            });
        }
        return found[0];
    }

    /** The locator nodes of an index: the books they point to and the page nodes holding them. */
    public static class BookTree {
        private final List<NodeKey> books = new ArrayList<>();
        private final List<Context> nodes = new ArrayList<>();

        public synchronized void add(NodeKey book) {
            books.add(book);
        }

        public synchronized void add(Context node) {
            nodes.add(node);
        }

        /** Visits the books while {@code visitor} returns true. */
        public void forEachBook(Predicate<NodeKey> visitor) {
            for (NodeKey k : snapshot(books)) {
                if (!visitor.test(k)) {
                    return;
                }
            }
        }

        /** Visits the nodes while {@code visitor} returns true. */
        public void forEachNode(Predicate<Context> visitor) {
            for (Context c : snapshot(nodes)) {
                if (!visitor.test(c)) {
                    return;
                }
            }
        }

        private synchronized <T> List<T> snapshot(List<T> list) {
            return new ArrayList<>(list);
        }
    }
}
