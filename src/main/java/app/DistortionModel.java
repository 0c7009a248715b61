package app;

/** The lens model of a camera's distortion coefficients. */
public enum DistortionModel {
    /** Pinhole with radial/tangential coefficients (k1, k2, p1, p2). */
    PINHOLE,
    /** Fisheye (equidistant) with coefficients k1..k4. */
    FISHEYE
}
