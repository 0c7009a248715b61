package unnamed;

import java.nio.file.Path;
import java.util.List;

/**
 * What a sphere fit is asked for: the seed position (and its frame), the expected normal, the point-cloud nodes to
 * search (or a sample index), distance limits, and where debug output and progress go.
 */
public class FitRequest {
    /** The distance limits of a fit: off, or the largest distances in space and in the plane. */
    public static class Limits {
        private boolean enabled;
        private double max3D;
        private double max2D;

        public void configure(boolean enabled, double max3D, double max2D) {
            this.enabled = enabled;
            this.max3D = max3D;
            this.max2D = max2D;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /** The largest distance from the seed to the surface: the larger limit, infinite when off. */
        public double getMaxDistance() {
            return enabled ? Math.max(max3D, max2D) : Double.POSITIVE_INFINITY;
        }
    }

    public final Limits limits = new Limits();
    public Geometry2.Translation normal;
    public Path outputPath;
    public ProgressDialog2 progress;
    public float progressMax = 100f;
    public AccessRight access;
    private Geometry2.Layout position;
    private List<Flags2> nodes;
    private Expansion index;

    public FitRequest(boolean limited, double max3D, double max2D) {
        limits.configure(limited, max3D, max2D);
    }

    /** The seed {@code position}, given in {@code access}. */
    public void setPosition(Geometry2.Layout position, AccessRight access) {
        this.position = position;
        this.access = access;
    }

    public Geometry2.Layout getPosition() {
        return position;
    }

    public void setNodes(List<Flags2> nodes) {
        this.nodes = nodes;
    }

    /** The nodes to search, or the sample index when no nodes are given. */
    public Object getNodes() {
        return nodes != null ? nodes : index;
    }

    /** A sample index to search instead of the nodes. */
    public void setIndex(Expansion index) {
        this.index = index;
    }

    public Expansion getIndex() {
        return index;
    }
}
