package app;

import org.opencv.calib3d.Calib3d;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfPoint2f;

/** A calibrated camera: intrinsic matrix, distortion coefficients and their lens model. */
public class CameraModel {
    private final Mat cameraMatrix = new Mat();
    private final MatOfDouble distortion = new MatOfDouble();
    private final DistortionModel model;

    public CameraModel(Mat cameraMatrix, MatOfFloat distCoeffs, DistortionModel model) {
        cameraMatrix.convertTo(this.cameraMatrix, CvType.CV_64F);
        distCoeffs.convertTo(distortion, CvType.CV_64F);
        this.model = model;
    }

    /** The focal length in pixels. */
    public double focal() {
        return cameraMatrix.get(0, 0)[0];
    }

    /** Pixel positions as undistorted normalized image coordinates (x/z, y/z). */
    public MatOfPoint2f undistort(MatOfPoint2f pixels) {
        MatOfPoint2f out = new MatOfPoint2f();
        if (model == DistortionModel.FISHEYE) {
            Calib3d.fisheye_undistortPoints(pixels, out, cameraMatrix, distortion);
        } else {
            Calib3d.undistortPoints(pixels, out, cameraMatrix, distortion);
        }
        return out;
    }
}
