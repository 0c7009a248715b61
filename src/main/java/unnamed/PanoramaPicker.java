package unnamed;

import geometry.Point3d;

import org.jogamp.vecmath.Vector3d;

/**
 * Picks a point seen in a panorama: a panorama has no depth of its own, so the viewing ray from its
 * centre is met with the ground, which lies {@link #EYE_HEIGHT} below the centre.
 */
public final class PanoramaPicker {
    /** Height of a panorama's centre above the ground, in metres. */
    public static final double EYE_HEIGHT = 1.6;

    private PanoramaPicker() {
    }

    /** The ground point seen along {@code direction} (local to the book), or null above the horizon. */
    public static Point3d pick(Book book, Vector3d direction, RenderContext context) {
        if (book == null || direction == null || direction.z > -1e-6) {
            return null;
        }
        double t = EYE_HEIGHT / -direction.z;
        return new Point3d(direction.x * t, direction.y * t, -EYE_HEIGHT);
    }
}
