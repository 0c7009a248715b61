package app;

import geometry.Matrix4;

/** A camera pose read from a pose file: camera and image index, rotation (row-major 3x3) and translation. */
public class CameraPose {
    public final int cameraIndex;
    public final int imageIndex;
    private final double[] rotation;
    private final double[] translation;

    public CameraPose(int cameraIndex, int imageIndex, double[] rotation, double[] translation) {
        this.cameraIndex = cameraIndex;
        this.imageIndex = imageIndex;
        this.rotation = rotation.clone();
        this.translation = translation.clone();
    }

    /** The pose as a 4x4 matrix. */
    public Matrix4 matrix() {
        double[] r = rotation, t = translation;
        return new Matrix4(new double[] {r[0], r[1], r[2], t[0], r[3], r[4], r[5], t[1], r[6], r[7], r[8], t[2], 0, 0, 0, 1});
    }
}
