package unnamed;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Reads the jobs of a point-cloud build on the loader threads: each sample is placed in the octree, added to the
 * page of its node (taken from the shared page pool) and full pages are queued for the writer.
 */
public class TransferScheduler {
    /** Set while memory is short: no new pages are taken. */
    public volatile boolean paused;

    private final ExecutorService pool;
    private final int pagePoints;
    private final Queue<Packet> output;
    private final List<Packet> pages;
    private final Settings2 settings;
    private final Sink root;
    private final Queue<Packet> buffer = new ConcurrentLinkedQueue<>();
    private final AtomicLong readPoints = new AtomicLong();
    private volatile long totalPoints;
    private volatile boolean started;
    private volatile boolean done;
    private volatile Exception exception;
    private Tracker tracker;
    private Consumer<String> log = s -> { };

    public TransferScheduler(ExecutorService pool, int pagePoints, Queue<Packet> output, List<Packet> pages,
            Settings2 settings, Sink root) {
        this.pool = pool;
        this.pagePoints = pagePoints;
        this.output = output;
        this.pages = pages;
        this.settings = settings;
        this.root = root;
    }

    public void setReporter(Tracker tracker, Consumer<String> log) {
        this.tracker = tracker;
        this.log = log != null ? log : s -> { };
    }

    public boolean hasStarted() {
        return started;
    }

    public boolean isDone() {
        return done;
    }

    public Exception getException() {
        return exception;
    }

    /** The pages being filled. */
    public Queue<Packet> getBuffer() {
        return buffer;
    }

    /** Samples expected in all. */
    public long getTotalPoints() {
        return Math.max(totalPoints, readPoints.get());
    }

    /** Fraction of the samples read. */
    public float getProgress() {
        long total = getTotalPoints();
        return total == 0 ? (done ? 1f : 0f) : (float) readPoints.get() / total;
    }

    /** Reads the jobs on {@code threads} loader tasks; completes when all are read and their pages queued. */
    public CompletableFuture<Boolean> start(Deque<Job> jobs, long expectedPoints, int pageBudget, int threads) {
        totalPoints = expectedPoints;
        started = true;
        log.accept("loading " + jobs.size() + " sources with " + threads + " threads, " + pageBudget + " pages");
        List<CompletableFuture<Void>> tasks = new ArrayList<>();
        for (int i = 0; i < Math.max(1, threads); i++) {
            tasks.add(CompletableFuture.runAsync(() -> load(jobs), pool));
        }
        return CompletableFuture.allOf(tasks.toArray(new CompletableFuture[0])).handle((v, ex) -> {
            done = true;
            if (tracker != null) {
                tracker.accept(getProgress(), 1f);
            }
            if (ex != null) {
                Throwable cause = ex instanceof CompletionException && ex.getCause() != null ? ex.getCause() : ex;
                exception = cause instanceof Exception ? (Exception) cause : new Exception(cause);
                throw new CompletionException(cause);
            }
            return true;
        });
    }

    private void load(Deque<Job> jobs) {
        Map<Sink, Packet> open = new HashMap<>();
        Job job;
        while ((job = next(jobs)) != null) {
            log.accept("reading " + job.getDescription());
            Iterator<Sample> it = job.iterator2(Math.max(1, settings.stride));
            while (it.hasNext()) {
                Sample s = it.next();
                Sink sink = root.place(s.getX(), s.getY(), s.getZ());
                Packet p = open.get(sink);
                if (p == null) {
                    p = acquire(sink, open);
                    open.put(sink, p);
                }
                p.put(s, settings.format);
                readPoints.incrementAndGet();
                if (p.isFull()) {
                    handOn(open.remove(sink));
                }
            }
        }
        open.values().forEach(this::handOn);
    }

    private static Job next(Deque<Job> jobs) {
        synchronized (jobs) {
            return jobs.poll();
        }
    }

    private void handOn(Packet p) {
        buffer.remove(p);
        output.add(p);
    }

    /**
     * A free page from the pool for {@code sink}, waiting while the pool is empty or the build paused. When the pool
     * is empty, the loader's {@code open} pages are handed on part-full, so that the writer frees them.
     */
    private Packet acquire(Sink sink, Map<Sink, Packet> open) {
        boolean waited = false;
        Packet p;
        while (paused || (p = CloudPipeline.pollPage(pages)) == null) {
            if (!paused && !open.isEmpty()) {
                open.values().forEach(this::handOn);
                open.clear();
            }
            waited = true;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new CompletionException(e);
            }
        }
        p.assign(sink);
        p.waiting = waited;
        p.skip = !settings.sinkFilter.test(sink);
        buffer.add(p);
        return p;
    }

    public int getPagePoints() {
        return pagePoints;
    }
}
