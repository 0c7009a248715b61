package unnamed;

import org.jogamp.vecmath.Tuple3d;

/** A coordinate frame with scalar conversions: world coordinates of a local point and back, axis by axis. */
public class Frame extends CoordinateFrame {
    private final geometry.Point3d tmp = new geometry.Point3d();

    private geometry.Point3d world(double x, double y, double z) {
        return toWorld(x, y, z);
    }

    public double worldX(double x, double y, double z) {
        return world(x, y, z).x;
    }

    public double worldY(double x, double y, double z) {
        return world(x, y, z).y;
    }

    public double worldZ(double x, double y, double z) {
        return world(x, y, z).z;
    }

    private synchronized geometry.Point3d local(double x, double y, double z) {
        tmp.set(x, y, z);
        return toLocal(new geometry.Point3d(tmp));
    }

    /** How far world point (x, y, z) lies along the frame's z axis. */
    public double depthOf(double x, double y, double z) {
        return local(x, y, z).z;
    }

    public double localX(Tuple3d p) {
        return local(p.x, p.y, p.z).x;
    }

    public double localY(Tuple3d p) {
        return local(p.x, p.y, p.z).y;
    }

    public double localZ(Tuple3d p) {
        return local(p.x, p.y, p.z).z;
    }
}
