package unnamed;

import org.jogamp.vecmath.Tuple3d;

/** Holder of the geometry types under their Geometry names (each one the {@code geometry} type of the same name). */
public final class Geometry {
    private Geometry() {
    }

    /** A single-precision 2D pixel position. */
    public static class PixelPoint extends geometry.PixelPoint {
        public PixelPoint(float x, float y) {
            super(x, y);
        }
    }

    /** A 4x4 double matrix. */
    public static class Matrix4 extends geometry.Matrix4 {
        public Matrix4() {
        }

        public Matrix4(org.jogamp.vecmath.Matrix4d m) {
            super(m);
        }
    }

    /** A 3x3 double matrix, e.g. the rotation of a pose. */
    public static class AffineMatrix extends geometry.AffineMatrix {
        public AffineMatrix() {
        }
    }

    /** A double x, y, z displacement. */
    public static class Translation extends geometry.Translation {
        public Translation() {
        }

        public Translation(double x, double y, double z) {
            super(x, y, z);
        }

        public Translation(Tuple3d t) {
            super(t);
        }
    }
}
