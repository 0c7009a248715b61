/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A unit direction vector. */
public class ModelData_Direction {
    private final double x, y, z;

    /** The direction of (x, y, z), normalised. */
    public ModelData_Direction(double x, double y, double z) {
        double n = Math.sqrt(x * x + y * y + z * z);
        if (n == 0) {
            throw new IllegalArgumentException("Zero direction");
        }
        this.x = x / n;
        this.y = y / n;
        this.z = z / n;
    }

    public double X() {
        return x;
    }

    public double Y() {
        return y;
    }

    public double Z() {
        return z;
    }
}
