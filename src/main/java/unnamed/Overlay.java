package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/** Something drawn over an image view, below its markers, in image coordinates. */
@FunctionalInterface
public interface Overlay {
    /** Draws with {@code transform} taking image to screen coordinates. */
    void draw(Graphics2D g, AffineTransform transform);
}
