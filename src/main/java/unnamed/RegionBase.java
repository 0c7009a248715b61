package unnamed;

import geometry.Point3d;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of an image region: the scan it is taken from, the sample points it is drawn from, where it lies
 * (frame and position) and where its images go; also peak search on depth histograms.
 */
public class RegionBase {
    /** The frame the region is placed in. */
    protected AccessRight context;
    /** Origin shared by a region and the regions derived from it. */
    protected Point3d origin = new Point3d();
    /** Whether the region writes its images to {@link #outputDir}. */
    protected boolean hasOutput;
    protected Path outputDir;
    private Book source;
    private List<Sample> samples = new ArrayList<>();
    private final Point3d position = new Point3d();
    /** Export settings: where the picture is read and written, its format (file extension), margins and look. */
    public Path imagePath;
    public Path outputPath;
    public String imageFormat;
    public boolean includeFrame;
    public boolean mirrored;
    public boolean labels;
    public double scale = 1.0;
    public int mode;
    private double left, top, right, bottom;
    private CoordinateFrame exportFrame;
    private CoordinateFrame viewFrame;
    private Config2 viewConfig;

    public void setLeft(double v) {
        left = v;
    }

    public void setTop(double v) {
        top = v;
    }

    public void setRight(double v) {
        right = v;
    }

    public void setBottom(double v) {
        bottom = v;
    }

    /** The margins left, top, right, bottom. */
    public double[] getMargins() {
        return new double[] {left, top, right, bottom};
    }

    /** The frame the exported picture is taken in. */
    public void setFrame(CoordinateFrame frame) {
        exportFrame = frame;
    }

    public CoordinateFrame getFrame() {
        return exportFrame;
    }

    /** The frame the picture is viewed from, with the display settings. */
    public void setView(CoordinateFrame frame, Config2 config) {
        viewFrame = frame;
        viewConfig = config;
    }

    public CoordinateFrame getViewFrame() {
        return viewFrame;
    }

    public Config2 getViewConfig() {
        return viewConfig;
    }

    /** The scan the region is taken from; null when none is set. */
    public Book getSource() {
        return source;
    }

    public void setSource(Book source) {
        this.source = source;
    }

    /** The sample points the region is drawn from. */
    public List<Sample> getStyle() {
        return samples;
    }

    /** Takes the sample points to draw from (none when null). */
    public void applyStyle(List<Sample> samples) {
        this.samples = samples == null ? new ArrayList<>() : samples;
    }

    /** Places the region at {@code p} of frame {@code access}. */
    public void setPosition(Point3d p, AccessRight access) {
        position.set(p);
        context = access;
    }

    public Point3d getPosition() {
        return position;
    }

    public AccessRight getContext() {
        return context;
    }

    /** Sends the region's images to {@code dir} (none when null). */
    public void setOutputDir(Path dir) {
        outputDir = dir;
        hasOutput = dir != null;
    }

    /**
     * The highest bin within {@code tolerance} of {@code center} (and below {@code bins}) holding
     * {@code minCount} or more; -1 if there is none.
     */
    public static int findPeakNear(int[] counts, int center, int tolerance, int bins, int minCount) {
        int best = -1;
        int n = Math.min(bins, counts.length);
        for (int i = Math.max(0, center - tolerance); i <= Math.min(n - 1, center + tolerance); i++) {
            if (counts[i] >= minCount && counts[i] > 0 && (best < 0 || counts[i] > counts[best])) {
                best = i;
            }
        }
        return best;
    }

    /**
     * Searches bins {@code from} to {@code to} (either way) unless {@code found} is already a bin: with
     * {@code peaksOnly} the first local maximum met, else the highest bin; only bins holding
     * {@code minCount} or more count. -1 if there is none.
     */
    public static int findPeakInRange(int[] counts, int from, int to, int bins, int found, boolean peaksOnly,
            int minCount) {
        if (found >= 0) {
            return found;
        }
        int n = Math.min(bins, counts.length);
        int dir = to < from ? -1 : 1;
        int best = -1;
        for (int i = from; dir > 0 ? i <= to : i >= to; i += dir) {
            if (i < 0 || i >= n || counts[i] < minCount || counts[i] == 0) {
                continue;
            }
            if (peaksOnly) {
                boolean left = i == 0 || counts[i - 1] <= counts[i];
                boolean right = i == n - 1 || counts[i + 1] <= counts[i];
                if (left && right) {
                    return i;
                }
            } else if (best < 0 || counts[i] > counts[best]) {
                best = i;
            }
        }
        return best;
    }
}
