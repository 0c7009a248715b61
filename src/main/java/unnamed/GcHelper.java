package unnamed;

import java.lang.management.ManagementFactory;

/** Garbage collection and run-time figures of the JVM. */
public final class GcHelper {
    private GcHelper() {
    }

    /** Runs the garbage collector; {@code log} writes the memory it freed to the debug log. */
    public static void collect(boolean log) {
        Runtime rt = Runtime.getRuntime();
        long before = rt.totalMemory() - rt.freeMemory();
        System.gc();
        if (log) {
            long after = rt.totalMemory() - rt.freeMemory();
            Log.logger.debug("GC freed " + (before - after) / 1024 + " KiB, " + after / 1048576 + " MiB in use");
        }
    }

    /** How long the JVM took to start the program, in ms (from JVM start to the first log entry). */
    public static long getStartTime() {
        return Math.max(0, Log.startTime - ManagementFactory.getRuntimeMXBean().getStartTime());
    }

    /** How long the JVM has been running, in ms. */
    public static long getUptime() {
        return ManagementFactory.getRuntimeMXBean().getUptime();
    }

    /** A duration in ms as h:mm:ss.mmm. */
    public static String formatDuration(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d.%03d", s / 3600, s / 60 % 60, s % 60, ms % 1000);
    }
}
