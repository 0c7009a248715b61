package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

/**
 * Runs tasks of the user interface later, on the event thread: once after a delay (a task scheduled
 * again before it ran is moved, so bursts of requests run it once), or again and again.
 */
public final class Scheduler {
    private static final Map<Runnable, Timer> PENDING = new ConcurrentHashMap<>();
    private static final Map<Runnable, Long> DUE = new ConcurrentHashMap<>();

    private Scheduler() {
    }

    /**
     * Runs {@code task} once, {@code delayNanos} from now. If it is already waiting and due within
     * {@code toleranceNanos} of the new time, it stays as it is; else it is moved to the new time.
     */
    public static synchronized void schedule(Runnable task, long delayNanos, long toleranceNanos) {
        long due = System.nanoTime() + delayNanos;
        Timer t = PENDING.get(task);
        Long old = DUE.get(task);
        if (t != null && old != null && Math.abs(old - due) <= toleranceNanos) {
            return;
        }
        if (t != null) {
            t.stop();
        }
        Timer timer = new Timer((int) Math.max(0, TimeUnit.NANOSECONDS.toMillis(delayNanos)), e -> {
            synchronized (Scheduler.class) {
                PENDING.remove(task);
                DUE.remove(task);
            }
            task.run();
        });
        timer.setRepeats(false);
        PENDING.put(task, timer);
        DUE.put(task, due);
        timer.start();
    }

    /** Runs {@code task} every {@code periodMillis} ms from now on. */
    public static synchronized void schedule(Runnable task, long periodMillis) {
        Timer t = PENDING.remove(task);
        if (t != null) {
            t.stop();
        }
        Timer timer = new Timer((int) periodMillis, e -> task.run());
        timer.setRepeats(true);
        PENDING.put(task, timer);
        DUE.remove(task);
        timer.start();
    }

    /** The timer of {@code task} while it waits or repeats; null otherwise. */
    /**
     * Where a drop at screen point (x, y) of {@code canvas} lands: the scene point picked there in the
     * group's frame (the origin when nothing is hit), on {@code project}.
     */
    public static DropLocation locateDrop(int x, int y, ImportGroup group, Project3 project, Canvas canvas,
            boolean snap, boolean onSurface, int layer, boolean interactive) {
        org.jogamp.vecmath.Point3d p = canvas != null ? canvas.pick(x, y, group != null ? group.getRights() : null) : null;
        return new DropLocation(p != null ? new geometry.Point3d(p.x, p.y, p.z) : new geometry.Point3d(), project);
    }

    public static Timer find(Runnable task) {
        return PENDING.get(task);
    }

    /** Stops {@code task} from running (again). */
    public static synchronized void cancel(Runnable task) {
        Timer t = PENDING.remove(task);
        DUE.remove(task);
        if (t != null) {
            t.stop();
        }
    }
}
