package app.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** A worker thread of the cache pool, which loads cached values in the background. */
public class CacheThread extends Thread {
    private static final AtomicInteger COUNT = new AtomicInteger();

    /** The cache's worker pool (daemon threads, half the processors). */
    public static final ExecutorService pool = Executors.newFixedThreadPool(
            Math.max(1, Runtime.getRuntime().availableProcessors() / 2), CacheThread::new);

    private CacheThread(Runnable task) {
        super(task, "cache-" + COUNT.incrementAndGet());
        setDaemon(true);
    }

    /** True when {@code thread} is a worker of the cache pool. */
    public static boolean isOwned(Thread thread) {
        return thread instanceof CacheThread;
    }
}
