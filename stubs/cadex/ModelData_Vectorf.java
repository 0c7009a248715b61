/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A single-precision 3D vector. */
public class ModelData_Vectorf {
    private final float x, y, z;

    public ModelData_Vectorf(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
    }

    public float X() {
        return x;
    }

    public float Y() {
        return y;
    }

    public float Z() {
        return z;
    }
}
