package unnamed;

import app.image.ProjectionType;

import io.FilterType;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** The parameters of a point-cloud build ({@link CloudPipeline}): sources, output, tree shape and limits. */
public class Settings2 {
    /** The source files (null: read {@link #sourcePath}). */
    public List<FilePath> files;
    public Path sourcePath;
    public Path outputDir;
    /** Prefix of the node file names. */
    public String prefix = "";
    public Index indexType;
    /** Bounds of the cloud; null or invalid: computed from the sources. */
    public ErrorAccumulator bounds;
    public Child format = Child.DEFAULT;
    public FilterType filter = FilterType.octreeFilterPointQuality;
    public ProjectionType projection = ProjectionType.DEFAULT;
    /** Grid origin of the XY tiling. */
    public geometry.Anchor anchor = new geometry.Anchor(0, 0);
    /** Grid cells a node side has. */
    public int levels = 128;
    /** Spacing of the finest points kept, and the finest node spacing. */
    public float spacing = 0.01f;
    public float minSpacing = 0.001f;
    public double minDistance;
    public int maxDepth;
    public int minDepth;
    /** Every {@code stride}-th source sample is read. */
    public int stride = 1;
    public boolean autoAdjust;
    public boolean strict;
    public int maxThreads = Runtime.getRuntime().availableProcessors();
    /** Nodes larger than this (bytes) keep their own file rather than going into the merged one. */
    public long maxSinkSize = Long.MAX_VALUE;
    public long maxFileSize = Long.MAX_VALUE;
    /** The nodes whose points are written. */
    public Predicate<Sink> sinkFilter = s -> true;
    public Consumer<String> logHandler = s -> { };
    public Date date = new Date();
    private int gridSize = 1;

    /** Size of the XY tiles, in metres. */
    public int getGridSize() {
        return gridSize;
    }

    public void setGridSize(int gridSize) {
        if (gridSize <= 0) {
            throw new IllegalArgumentException("grid size must be positive: " + gridSize);
        }
        this.gridSize = gridSize;
    }
}
