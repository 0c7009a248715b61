package unnamed;

import org.jogamp.vecmath.Tuple3d;

/** Makes the boxes of shapes. */
public final class GeometryFactory {
    private GeometryFactory() {
    }

    /** The box around {@code center} holding the sphere of {@code mesh}'s radius, grown by the relative {@code margin}. */
    public static DataBuffer2 createBounds(double margin, Mesh mesh, Tuple3d center) {
        DataBuffer2 b = new DataBuffer2();
        if (mesh != null && mesh.isValid()) {
            double r = mesh.getRadius(false) * (1 + margin);
            b.include(center.x - r, center.y - r, center.z - r);
            b.include(center.x + r, center.y + r, center.z + r);
        }
        return b;
    }
}
