package unnamed;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * How an area is split for a selection: the area's size (in the area's units times a coefficient)
 * and the split point, given as fractions of the size (0.5 when unset).
 */
public class ItemData {
    private final Rectangle2D.Double size;
    private final Point2D.Double offset = new Point2D.Double();

    /** An area of no known size: the split fractions are kept as they are. */
    public ItemData() {
        this.size = new Rectangle2D.Double(0, 0, 1, 1);
    }

    /** An area of {@code size} (width, height) scaled by {@code coeff}. */
    public ItemData(PageRequest size, float coeff) {
        this.size = new Rectangle2D.Double(0, 0, size.getMin() * coeff, size.getMax() * coeff);
    }

    /** Moves the split point to the fractions {@code splitX}, {@code splitY} of the size. */
    public void update(Float splitX, Float splitY) {
        offset.setLocation(size.width * (splitX == null ? 0.5 : splitX), size.height * (splitY == null ? 0.5 : splitY));
    }

    public Point2D.Double getOffset() {
        return offset;
    }

    public Rectangle2D.Double getSize() {
        return size;
    }
}
