package unnamed;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One I/O thread pool per file-system root, so that reads and writes on one disk are not spread over many threads. */
public final class IoExecutors {
    private static final int THREADS_PER_ROOT = 2;
    private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

    private IoExecutors() {
    }

    /** The pool of the disk that {@code root} lies on (null: the default root). */
    public static ExecutorService forRoot(Path root) {
        String key = root == null ? "" : root.toAbsolutePath().getRoot().toString();
        return POOLS.computeIfAbsent(key, k -> Executors.newFixedThreadPool(THREADS_PER_ROOT, r -> {
            Thread t = new Thread(r, "io-" + k);
            t.setDaemon(true);
            return t;
        }));
    }

    /** The threads the I/O pools take, to be kept free of computing work. */
    public static int reservedCount() {
        return Math.max(1, POOLS.size()) * THREADS_PER_ROOT;
    }
}
