package unnamed;

/** A piece of render work: the rays to trace, the kernel parameters and the tile to do (-1: all tiles). */
public class TileTask {
    private final RayWalker rays;
    private final float[] parameters;
    private final int tile;

    public TileTask(RayWalker rays, float[] parameters, int tile) {
        this.rays = rays;
        this.parameters = parameters;
        this.tile = tile;
    }

    public RayWalker getRays() {
        return rays;
    }

    public float[] getParameters() {
        return parameters;
    }

    /** The tile to render, or -1 for all. */
    public int getTile() {
        return tile;
    }
}
