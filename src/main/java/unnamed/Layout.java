package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Layout of a scan image: the original source, or one of the panorama sizes (by image height), in the
 * order of {@link io.ScanMode}; also converts between a scan's local frame and the world.
 */
public enum Layout {
    ORIG(0), P2K(1024), P4K(2048), P8K(4096);

    private final int height;

    Layout(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** The largest panorama layout not higher than {@code imageHeight} (the smallest for lower images). */
    public static Layout fromHeight(int imageHeight) {
        Layout best = P2K;
        for (Layout l : values()) {
            if (l != ORIG && l.height <= imageHeight) {
                best = l;
            }
        }
        return best;
    }

    /** A world direction in the frame of {@code rights} (unchanged without one). */
    public static geometry.Vector3d toLocal(Vector3d v, AccessRight rights) {
        return rights == null ? new geometry.Vector3d(v) : rights.transformVector(v, false);
    }

    /** A world point in the frame of {@code rights}. */
    public static Geometry2.Layout toLocal(Point3d p, AccessRight rights) {
        return rights == null ? new Geometry2.Layout(p) : rights.toLayout(p, false);
    }

    /** A point of the frame of {@code rights} in the world. */
    public static Geometry2.Layout toGlobal(Point3d p, AccessRight rights) {
        return rights == null ? new Geometry2.Layout(p) : rights.toLayout(p, true);
    }
}
