package unnamed;

import java.util.List;

import org.jogamp.vecmath.Vector3d;

/** Makes the grid frame of a surface build at its seed. */
public final class FrameFactory {
    private FrameFactory() {
    }

    /**
     * A frame at {@code seed} whose z axis is {@code normal} (world z when null or zero) and whose x axis is world
     * x laid into the plane (world y where x is the normal), turned by {@code rotation} radians about the normal
     * unless {@code forceGridX}. Its size and spacing are {@code zone}, its step {@code step}. Null without a seed.
     */
    public static CoordinateFrame create(Geometry2.Layout seed, Geometry2.Translation normal, double rotation,
            AccessRight access, double zone, List<Flags2> flags, int accuracy, List<BaseElement> items,
            boolean forceGridX, int maxInsertZ, boolean closed, boolean smooth, double step) {
        if (seed == null) {
            return null;
        }
        Vector3d n = normal == null || normal.lengthSquared() == 0 ? new Vector3d(0, 0, 1) : new Vector3d(normal);
        n.normalize();
        Vector3d x = Math.abs(n.x) > 0.9 ? new Vector3d(0, 1, 0) : new Vector3d(1, 0, 0);
        Vector3d t = new Vector3d(n);
        t.scale(x.dot(n));
        x.sub(t);
        x.normalize();
        Vector3d y = new Vector3d();
        y.cross(n, x);
        if (!forceGridX && rotation != 0) {
            Vector3d xr = new Vector3d(x), yr = new Vector3d(y);
            xr.scale(Math.cos(rotation));
            yr.scale(Math.sin(rotation));
            xr.add(yr);
            x.set(xr);
            y.cross(n, x);
        }
        CoordinateFrame f = new CoordinateFrame();
        f.setOrigin(seed);
        f.setAxes(x, y, true, true);
        f.setSize(zone);
        f.setSpacing(zone);
        f.setStep(step);
        return f;
    }
}
