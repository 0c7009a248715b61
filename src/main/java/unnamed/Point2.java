package unnamed;

/** The project of a point-cloud build: its spatial index is an octree whose root node spans the cloud's bounds. */
public class Point2 extends Project {
    private final Sink sinkRoot;

    public Point2(ErrorAccumulator bounds, Settings2 settings) {
        sinkRoot = new Sink("r", 0, bounds.getCenter(), bounds.getExtent(), settings);
        setRoot(sinkRoot);
    }

    @Override
    public Sink getRoot() {
        return sinkRoot;
    }

    /** The node that keeps the sample. */
    public Sink place(Sample s) {
        return sinkRoot.place(s.getX(), s.getY(), s.getZ());
    }

    /** The number of nodes. */
    public int getNodeCount() {
        int[] n = {0};
        sinkRoot.traverse(TraversalOrder.BREADTH_FIRST, s -> ++n[0] > 0);
        return n[0];
    }
}
