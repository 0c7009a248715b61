package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import geometry.Matrix42;
import geometry.Point3d;

/**
 * Finds the mounts of scene nodes: for a position, the nearest primary and the nearest secondary
 * station (book). A node keeps its mounts as data lines under {@link #dataKeys}.
 */
public final class MountMatcher {
    /** Whether the found mounts are also written to a listing file (system property {@code survey.mounts.export}). */
    public static boolean exportEnabled = Boolean.getBoolean("survey.mounts.export");
    /** The data keys of a node's primary and secondary mount. */
    public static final String[] dataKeys = {"mount", "mount2"};

    private MountMatcher() {
    }

    /** The nearest primary [0] and secondary [1] books to {@code p} more than {@code minDistance} away. */
    private static Book[] nearest(List<Book> books, org.jogamp.vecmath.Point3d p, double minDistance) {
        Book[] out = new Book[2];
        double[] best = {Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY};
        for (Book b : books) {
            org.jogamp.vecmath.Point3d w = b == null ? null : b.getPosition();
            if (w == null) {
                continue;
            }
            double d = w.distance(p);
            int i = b.isSecondary() ? 1 : 0;
            if (d > minDistance && d < best[i]) {
                best[i] = d;
                out[i] = b;
            }
        }
        return out;
    }

    /**
     * The mounts of each point: its nearest primary and secondary book farther than {@code minDistance};
     * null when the task is cancelled. The task advances by {@code step} per point.
     */
    public static List<Book[]> matchAll(List<Book> books, List<? extends org.jogamp.vecmath.Point3d> points,
            double minDistance, BackgroundTask task, float step) {
        List<Book[]> out = new ArrayList<>();
        for (org.jogamp.vecmath.Point3d p : points) {
            if (task != null && task.isCancelled()) {
                return null;
            }
            out.add(nearest(books, p, minDistance));
            if (task != null) {
                task.advance(step);
            }
        }
        return out;
    }

    /**
     * The mounts of a node: the nearest primary and secondary books to the centre of its search
     * bounds (local to the node, placed by {@code local}). With an export file the result is also
     * written there, one line per mount.
     */
    public static Book[] findMounts(List<Book> books, ErrorAccumulator searchBounds, Matrix42 local, Context4 context,
            Path exportFile, String name, ListEntry progress) {
        if (!ErrorAccumulator.isValid(searchBounds)) {
            return null;
        }
        Point3d c = new Point3d(searchBounds.getCenter());
        if (local != null) {
            local.transform(c);
        }
        Book[] found = nearest(books, c, 0);
        if (progress != null) {
            progress.info(name + ": " + (found[0] != null ? found[0].getName() : "-") + ", "
                    + (found[1] != null ? found[1].getName() : "-"));
        }
        if (exportFile != null) {
            List<String> lines = new ArrayList<>();
            for (Book b : found) {
                if (b != null) {
                    lines.add(name + "\t" + b.getName() + "\t" + b.getPosition());
                }
            }
            try {
                Files.write(exportFile, lines);
            } catch (IOException e) {
                Log.logger.warn("Cannot write " + exportFile + ": " + e.getMessage());
            }
        }
        return found;
    }
}
