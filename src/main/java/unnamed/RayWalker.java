package unnamed;

import geometry.Anchor;
import geometry.Layout;

import org.jogamp.vecmath.Vector3d;

/**
 * The rays of a spherical panorama seen from a point: each pixel of a width x height image is a ray
 * at a heading (around the up axis Z, from the forward direction) and an elevation.
 */
public class RayWalker {
    private final Layout origin;
    private final Vector3d forward;
    private final double fieldOfView;

    /** Rays from {@code origin}; {@code forward} null looks along +Y; the field of view is in radians. */
    public RayWalker(Layout origin, Vector3d forward, double fieldOfView) {
        this.origin = origin;
        this.forward = forward != null ? forward : new Vector3d(0, 1, 0);
        this.fieldOfView = fieldOfView;
    }

    public Layout getOrigin() {
        return origin;
    }

    public double getFieldOfView() {
        return fieldOfView;
    }

    /** The heading of the forward direction, in radians. */
    public double getHeading() {
        return Math.atan2(forward.x, forward.y);
    }

    /** The angles the rays span: 2 pi around, pi from nadir to zenith. */
    public Anchor getExtent() {
        return new Anchor(2 * Math.PI, Math.PI);
    }
}
