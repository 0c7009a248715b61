package unnamed;

import java.util.List;

/** A band around an outline, standing up through all heights: points within half its width of the outline. */
public class ExtrudedRing extends Anchor {
    private final ItemSet outline;
    private final double width;
    private final AccessRight frame;

    /** The band of {@code width} around {@code points} (world coordinates) in {@code frame}. */
    public ExtrudedRing(List<?> points, double width, AccessRight frame) {
        this.outline = new ItemSet(points, true);
        this.width = width;
        this.frame = frame;
    }

    public double getWidth() {
        return width;
    }

    public AccessRight getRingFrame() {
        return frame;
    }

    @Override
    public boolean contains(double x, double y, double z) {
        return outline.contains(x, y, z, 0.5 * width);
    }
}
