package geometry;

/** A 3D vector in single precision (e.g. a light's direction, or a position). */
public class F extends org.jogamp.vecmath.Vector3f implements Tuple3f {
    public F() {
    }

    /** Sets the components from double values. */
    public final void set(double x, double y, double z) {
        set((float) x, (float) y, (float) z);
    }
}
