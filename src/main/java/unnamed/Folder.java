package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * The folder of a point cloud's node files (sub-folders included): how many nodes it holds, their mean
 * size and their point format (the extension of the node files), and their traversal. Also keeps the frame and paint times of the views.
 */
public class Folder {
    private static final DoubleSummaryStatistics FRAME_TIMES = new DoubleSummaryStatistics();
    private static final DoubleSummaryStatistics PAINT_TIMES = new DoubleSummaryStatistics();

    private final Path directory;
    private int nodeCount;
    private long nodeSize;
    private String format = "";

    public Folder(Path directory) {
        this.directory = directory;
        update();
    }

    public Path getDirectory() {
        return directory;
    }

    /** Reads the folder again: the node files are its regular files, in sub-folders too, except hidden ones. */
    public synchronized void update() {
        nodeCount = 0;
        format = "";
        long total = 0;
        try {
            for (Path p : nodes(TraversalOrder.DEPTH_FIRST)) {
                nodeCount++;
                total += Files.size(p);
                String n = p.getFileName().toString();
                int dot = n.lastIndexOf('.');
                if (format.isEmpty() && dot > 0) {
                    format = n.substring(dot + 1);
                }
            }
        } catch (IOException | UncheckedIOException e) {
            Log.logger.warn("Folder not readable: " + directory + ": " + e.getMessage());
        }
        nodeSize = nodeCount == 0 ? 0 : total / nodeCount;
    }

    /** The node files in {@code order}: depth first, or level by level (shallower folders first). */
    private List<Path> nodes(TraversalOrder order) throws IOException {
        List<Path> out = new ArrayList<>();
        if (directory == null || !Files.isDirectory(directory)) {
            return out;
        }
        try (Stream<Path> s = Files.walk(directory)) {
            s.filter(p -> Files.isRegularFile(p) && !p.getFileName().toString().startsWith(".")).sorted()
                    .forEach(out::add);
        }
        if (order != TraversalOrder.DEPTH_FIRST) {
            out.sort(Comparator.comparingInt(Path::getNameCount));
        }
        return out;
    }

    /** Hands every node file to {@code visitor}, in {@code order}. */
    public void traverse(TraversalOrder order, Consumer<Object> visitor) throws IOException {
        for (Path p : nodes(order)) {
            visitor.accept(p);
        }
    }

    public synchronized int getNodeCount() {
        return nodeCount;
    }

    /** The mean size of a node file, in bytes. */
    public synchronized long getNodeSize() {
        return nodeSize;
    }

    /** The point format: the node files' extension ("" when there are none). */
    public synchronized String getFormat() {
        return format;
    }

    /** Records the time a view took for a frame, in seconds. */
    public static void recordFrameTime(double seconds) {
        synchronized (FRAME_TIMES) {
            FRAME_TIMES.accept(seconds);
        }
    }

    /** Records the time a view took to paint, in seconds. */
    public static void recordPaintTime(double seconds) {
        synchronized (PAINT_TIMES) {
            PAINT_TIMES.accept(seconds);
        }
    }

    /** The frame times recorded so far (a copy). */
    public static DoubleSummaryStatistics getFrameTimes() {
        synchronized (FRAME_TIMES) {
            DoubleSummaryStatistics c = new DoubleSummaryStatistics();
            c.combine(FRAME_TIMES);
            return c;
        }
    }

    /** The paint times recorded so far (a copy). */
    public static DoubleSummaryStatistics getPaintTimes() {
        synchronized (PAINT_TIMES) {
            DoubleSummaryStatistics c = new DoubleSummaryStatistics();
            c.combine(PAINT_TIMES);
            return c;
        }
    }
}
