package geometry;

/** A homogeneous point x, y, z, w in single precision (e.g. a shader parameter). */
public class Point3D extends org.jogamp.vecmath.Point4f {
    public Point3D() {
    }

    public Point3D(float x, float y, float z, float w) {
        super(x, y, z, w);
    }
}
