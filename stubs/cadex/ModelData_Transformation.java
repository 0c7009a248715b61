/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A rigid placement: a 3x3 matrix and a translation (row-major 3x4). */
public class ModelData_Transformation {
    final double[] m;

    /** The identity. */
    public ModelData_Transformation() {
        this(new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0});
    }

    /** From the 12 values of a row-major 3x4 matrix. */
    public ModelData_Transformation(double[] rowMajor3x4) {
        if (rowMajor3x4.length != 12) {
            throw new IllegalArgumentException("12 values expected");
        }
        m = rowMajor3x4.clone();
    }

    /** This transformation applied after {@code t} (this * t). */
    public ModelData_Transformation Multiplied(ModelData_Transformation t) {
        double[] r = new double[12];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                double v = j == 3 ? m[i * 4 + 3] : 0;
                for (int k = 0; k < 3; k++) {
                    v += m[i * 4 + k] * t.m[k * 4 + j];
                }
                r[i * 4 + j] = v;
            }
        }
        return new ModelData_Transformation(r);
    }
}
