package unnamed;

import geometry.Point3d;

/** Pixel distances between the pointer and points shown in a 3D canvas. */
public final class DistanceProbe {
    private DistanceProbe() {
    }

    /** The pixel distance from (x, y) to where point (px, py, pz) shows; infinite beyond {@code tolerance} pixels. */
    public static double probeDistance(int x, int y, double px, double py, double pz, Canvas canvas, double tolerance) {
        Geometry2.Anchor a = AppearanceFactory.of(canvas).toAnchor(new Point3d(px, py, pz));
        double d = Math.hypot(a.x - x, a.y - y);
        return d <= tolerance ? d : Double.POSITIVE_INFINITY;
    }
}
