package unnamed;

import java.util.function.Consumer;

/** Counts the data nodes an export has gone through, as a percentage of the project's nodes. */
public class ProgressTask implements Consumer<Object>, AutoCloseable {
    private final PointCloudExporter exporter;
    private long visited;
    private boolean closed;

    public ProgressTask(PointCloudExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public synchronized void accept(Object node) {
        visited++;
    }

    /** Percent of the project's nodes visited (100 once closed). */
    public synchronized float getProgress() {
        if (closed) {
            return 100f;
        }
        long total = exporter.project.getDataFolder().getNodeCount();
        return total <= 0 ? 0f : Math.min(100f, 100f * visited / total);
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}
