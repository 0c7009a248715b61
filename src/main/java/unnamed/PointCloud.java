package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.LongSupplier;

/**
 * A point cloud on disk, built as an octree of nodes: its folder, bounds, attributes and build settings, the
 * header file ({@value #HEADER}) and, once merged, the node index and data written into one stream.
 *
 * @param <T> the point type the cloud holds
 */
public class PointCloud<T> {
    /** Storage modes: nodes in their own files, or merged into one data file. */
    public static final int SEPARATE = 0;
    public static final int MERGED = 1;
    /** The header file in the cloud's folder. */
    public static final String HEADER = "cloud.txt";

    public final Class<T> pointClass;
    public final Settings2 config;
    public ErrorAccumulator rootNode;
    public ErrorAccumulator errorAccumulator;
    public int storageMode = SEPARATE;
    public int entryCount;
    public ByteArrayOutputStream indexBuffer;
    public long dataSize;
    /** Writes the node data of a merged cloud; returns the bytes written. */
    public LongSupplier dataWriter;
    public int levelCount;
    public int currentLevel;
    /** The node files an export copies into the merged data file, in index order. */
    public final List<Path> nodeFiles = new ArrayList<>();

    private Project project;
    private Path path;
    private PointFormat format;
    private ErrorAccumulator bounds;
    private PropertyBag attributes = new PropertyBag();
    private long timestamp;
    private float progress;
    private boolean open;
    private boolean complete;

    public PointCloud(Class<T> pointClass, Project project, Settings2 config) {
        this.pointClass = pointClass;
        this.project = project;
        this.config = config;
        this.path = config.outputDir;
    }

    /** A cloud read from {@code path} (see {@link #load()}). */
    public PointCloud(Class<T> pointClass, Path path) {
        this.pointClass = pointClass;
        this.path = path;
        this.config = new Settings2();
        config.outputDir = path;
    }

    /** A new cloud in {@code path} written from {@code source}, in the point format {@code format}. */
    public PointCloud(Class<T> pointClass, Project project, PointFormat format, Path path, PointCloud<?> source) {
        this(pointClass, project != null ? project : source == null ? null : source.project, settingsFor(path));
        this.format = format;
    }

    private static Settings2 settingsFor(Path path) {
        Settings2 s = new Settings2();
        s.outputDir = path;
        return s;
    }

    public Path getPath() {
        return path;
    }

    /** The header file. */
    public File getOutputFile() {
        return path.resolve(HEADER).toFile();
    }

    public Project getProject() {
        return project;
    }

    /** Whether the cloud takes its nodes from a project rather than from a source cloud. */
    public boolean usesProject() {
        return project != null;
    }

    public PointFormat getFormat() {
        return format;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ErrorAccumulator getBounds() {
        return bounds != null ? bounds : rootNode;
    }

    public void setBounds(ErrorAccumulator bounds) {
        this.bounds = bounds;
    }

    public PropertyBag getAttributes() {
        return attributes;
    }

    public void setAttributes(PropertyBag attributes) {
        this.attributes = attributes != null ? attributes : new PropertyBag();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /** Creates the cloud's folder. */
    public void prepare() {
        try {
            Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** As {@link #prepare()}, for writing. */
    public void open() {
        prepare();
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    /** Starts a new pass over the levels. */
    public void reset() {
        currentLevel = 0;
        levelCount = 0;
        progress = 0;
    }

    /** Whether a pass found levels to write. */
    public boolean hasLevels() {
        return currentLevel > 0 || levelCount > 0;
    }

    /** Readies the merged data: the entries must be set. */
    public void prepareData() {
        if (indexBuffer == null) {
            indexBuffer = new ByteArrayOutputStream();
        }
    }

    /**
     * Writes the merged stream: entry count, index (node id, offset, size each) and node data; returns the bytes
     * written. {@code progress} gets the fraction done.
     */
    public long writeTo(DataOutputStream out, Consumer<Float> progress) throws IOException {
        prepareData();
        out.writeInt(entryCount);
        out.writeLong(dataSize);
        indexBuffer.writeTo(out);
        progress.accept(0.5f);
        long data = dataWriter != null ? dataWriter.getAsLong() : 0;
        out.flush();
        progress.accept(1f);
        return Integer.BYTES + Long.BYTES + indexBuffer.size() + data;
    }

    /** Writes the header ("key=value" lines) to {@code out}. */
    public void write(OutputStream out, Consumer<Float> progress) throws IOException {
        Properties p = header();
        p.store(out, "point cloud");
        out.close();
        if (progress != null) {
            progress.accept(100f);
        }
    }

    /** Writes the format information: the attributes, the metadata and the flag. */
    public void writeFormat(PropertyBag attributes, PropertyBag metadata, Object flag) {
        prepare();
        try (PrintWriter w = new PrintWriter(new FileOutputStream(path.resolve("format.txt").toFile()), false,
                StandardCharsets.UTF_8)) {
            w.println("format=" + format);
            w.println("flag=" + flag);
            for (PropertyBag b : new PropertyBag[] {attributes, metadata}) {
                if (b != null) {
                    b.asMap().forEach((k, v) -> w.println(k + "=" + v));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Properties header() {
        Properties p = new Properties();
        attributes.asMap().forEach((k, v) -> p.setProperty(String.valueOf(k), String.valueOf(v)));
        p.setProperty("points", pointClass.getSimpleName());
        p.setProperty("timestamp", Long.toString(timestamp));
        p.setProperty("storage", storageMode == MERGED ? "merged" : "separate");
        p.setProperty("entries", Integer.toString(entryCount));
        p.setProperty("levels", Integer.toString(levelCount));
        ErrorAccumulator b = getBounds();
        if (b != null) {
            p.setProperty("bounds", b.toString());
        }
        return p;
    }

    /**
     * Reads the project in {@link #getPath()}: its point data folder ({@link PointFormat#FORMAT_POINT_CLOUD_DEFAULT})
     * becomes the project's data folder, and the header there gives the attributes and the bounds (centre, half
     * size).
     */
    public void load() throws IOException {
        Path data = path.resolve(PointFormat.FORMAT_POINT_CLOUD_DEFAULT.getDirectoryName());
        project = new Project();
        project.setDataFolder(new Folder(data));
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(data.resolve(HEADER).toFile())) {
            p.load(in);
        }
        String c = p.getProperty("center");
        String h = p.getProperty("halfSize");
        if (c != null && h != null) {
            String[] v = c.trim().split("\\s+");
            bounds = new ErrorAccumulator();
            bounds.setCenter(new geometry.Point3d(Double.parseDouble(v[0]), Double.parseDouble(v[1]),
                    Double.parseDouble(v[2])));
            bounds.setRadius(Double.parseDouble(h));
        }
        timestamp = Long.parseLong(p.getProperty("timestamp", "0"));
        storageMode = "merged".equals(p.getProperty("storage")) ? MERGED : SEPARATE;
        entryCount = Integer.parseInt(p.getProperty("entries", "0"));
        levelCount = Integer.parseInt(p.getProperty("levels", "0"));
        p.forEach((k, v) -> attributes.put(k, v));
    }

    /** The node layout of the cloud in a point format: the points a node holds at most. */
    public Layout getLayout(Object pointFormat) {
        int n = Math.max(1, config.levels);
        return new Layout((long) n * n);
    }

    /**
     * Writes the built cloud: with node files, the merged data file ({@link PointFormat#getFileName()}: entry
     * count, data size, index, then the node files' bytes), then the header.
     */
    public void flush() throws IOException {
        if (!nodeFiles.isEmpty()) {
            storageMode = MERGED;
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(path.resolve(format.getFileName()).toFile())))) {
                out.writeInt(entryCount);
                out.writeLong(dataSize);
                indexBuffer.writeTo(out);
                for (Path node : nodeFiles) {
                    Files.copy(node, out);
                }
            }
        }
        try (OutputStream out = new FileOutputStream(path.resolve(HEADER).toFile())) {
            write(out, null);
        }
    }

    /** Marks the cloud complete. */
    public void finish() {
        complete = true;
        open = false;
    }

    /** Marks the build complete. */
    public void complete() {
        finish();
    }

    public boolean isComplete() {
        return complete;
    }

    /** Drops the merged buffers once written. */
    public void cleanup() {
        indexBuffer = null;
        dataWriter = null;
    }

    /** The node layout of a cloud: how many points a node holds at most. */
    public static class Layout {
        private final long pointCount;

        public Layout(long pointCount) {
            this.pointCount = pointCount;
        }

        public long getPointCount() {
            return pointCount;
        }
    }
}
