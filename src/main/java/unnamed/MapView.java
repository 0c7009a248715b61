package unnamed;

import geometry.Point3d;

/**
 * A planar region over a coordinate frame (a plane, a quad, a polygon): its extent in the frame's local
 * (x, y) coordinates, which local points it holds, and how far points and boxes lie from it. The frame's
 * z axis is the region's normal.
 */
public abstract class MapView {
    protected CoordinateFrame frame;
    protected float minX;
    protected float minY;
    protected float maxX;
    protected float maxY;

    protected MapView() {
    }

    protected MapView(CoordinateFrame frame, float minX, float minY, float maxX, float maxY) {
        setExtent(frame, minX, minY, maxX, maxY);
    }

    /** Places the region in {@code frame}, within the given local bounds. */
    protected void setExtent(CoordinateFrame frame, float minX, float minY, float maxX, float maxY) {
        this.frame = frame;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /** Whether the local point (x, y), within the bounds, lies in the region. */
    public abstract boolean contains(double x, double y);

    /** Whether the region has a frame and an extent. */
    public boolean isReady() {
        return frame != null && maxX >= minX && maxY >= minY;
    }

    public boolean isValid() {
        return isReady();
    }

    public CoordinateFrame getFrame() {
        return frame;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    private boolean inside(double x, double y) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && contains(x, y);
    }

    /** The local point (x, y) when it lies in the region, else null. */
    public GeoPoint lookup(double x, double y) {
        if (!isReady() || !inside(x, y)) {
            return null;
        }
        GeoPoint p = new GeoPoint();
        p.setPosition((float) x, (float) y, 0f, -1);
        return p;
    }

    /** In-plane distance from an outside local point to the region; by default to its bounds. */
    protected double outsideDistance(double x, double y) {
        double dx = Math.max(Math.max(minX - x, x - maxX), 0);
        double dy = Math.max(Math.max(minY - y, y - maxY), 0);
        return Math.hypot(dx, dy);
    }

    /** Distance from the world point (x, y, z) to the region; infinite when it is not ready. */
    public double distanceTo(double x, double y, double z) {
        if (!isReady()) {
            return Double.POSITIVE_INFINITY;
        }
        double u = frame.localX(x, y, z);
        double v = frame.localY(x, y, z);
        double w = frame.coordinate(x, y, z);
        return inside(u, v) ? Math.abs(w) : Math.hypot(w, outsideDistance(u, v));
    }

    /** As {@link #distanceTo}. */
    public double distance(double x, double y, double z) {
        return distanceTo(x, y, z);
    }

    /** Whether the box reaches across the region's plane within its bounds. */
    public boolean intersects(ErrorAccumulator box) {
        if (!isReady() || box == null || !box.hasPoints()) {
            return false;
        }
        Point3d lo = box.getMin();
        Point3d hi = box.getMax();
        double u0 = Double.MAX_VALUE, u1 = -Double.MAX_VALUE, v0 = u0, v1 = u1, w0 = u0, w1 = u1;
        for (int i = 0; i < 8; i++) {
            double x = (i & 1) == 0 ? lo.x : hi.x, y = (i & 2) == 0 ? lo.y : hi.y, z = (i & 4) == 0 ? lo.z : hi.z;
            double u = frame.localX(x, y, z), v = frame.localY(x, y, z), w = frame.coordinate(x, y, z);
            u0 = Math.min(u0, u);
            u1 = Math.max(u1, u);
            v0 = Math.min(v0, v);
            v1 = Math.max(v1, v);
            w0 = Math.min(w0, w);
            w1 = Math.max(w1, w);
        }
        return w0 <= 0 && w1 >= 0 && u0 <= maxX && u1 >= minX && v0 <= maxY && v1 >= minY;
    }
}
