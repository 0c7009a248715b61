package app;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Vector3d;
import org.opencv.calib3d.Calib3d;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.DMatch;
import org.opencv.core.KeyPoint;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDMatch;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfKeyPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.MatOfPoint3f;
import org.opencv.core.Point;
import org.opencv.core.Point3;
import org.opencv.core.Size;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;
import org.opencv.features2d.ORB;
import org.opencv.features2d.SIFT;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import geometry.Matrix4;
import unnamed.Log;

/**
 * Feature matching of photos against reference objects, and the statistics over the poses found. An object
 * i of a data folder is a reference image {@code <name><i>.png} with a point list {@code <name><i>.txt} of
 * lines "u v x y z": a pixel of the reference image and the 3D point it shows.
 */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static Feature2D createDetector(FeatureType type) {
        return type == FeatureType.ORB ? ORB.create(4000) : SIFT.create();
    }

    public static DescriptorMatcher createMatcher(FeatureType type) {
        return DescriptorMatcher.create(type == FeatureType.ORB ? DescriptorMatcher.BRUTEFORCE_HAMMING : DescriptorMatcher.FLANNBASED);
    }

    /** The gray image {@code name} of {@code dir} (empty when missing, which is logged with its index). */
    public static Mat loadImage(Path dir, String name, int index) {
        Mat m = Imgcodecs.imread(dir.resolve(name).toString(), Imgcodecs.IMREAD_GRAYSCALE);
        if (m.empty()) {
            Log.logger.warn("Image " + index + " not found: " + dir.resolve(name));
        }
        return m;
    }

    /** The pose of {@code image} against the object (of {@code objectIndexes}) that it matches best. */
    public static Alignment align(Path dataPath, String objectName, int[] objectIndexes, Feature2D detector,
            DescriptorMatcher matcher, Mat image, CameraModel camera, float[] scaleFactors) {
        Alignment best = new Alignment(identity(), objectIndexes.length > 0 ? objectIndexes[0] : 0, Double.POSITIVE_INFINITY, 0, 0);
        if (image.empty()) {
            return best;
        }
        for (int obj : objectIndexes) {
            Mat ref = Imgcodecs.imread(dataPath.resolve(objectName + obj + ".png").toString(), Imgcodecs.IMREAD_GRAYSCALE);
            List<double[]> marks = readMarks(dataPath.resolve(objectName + obj + ".txt"));
            if (ref.empty() || marks.isEmpty()) {
                continue;
            }
            MatOfKeyPoint refKeys = new MatOfKeyPoint();
            Mat refDesc = new Mat();
            detector.detectAndCompute(ref, new Mat(), refKeys, refDesc);
            KeyPoint[] rk = refKeys.toArray();
            List<Point3> objPts = new ArrayList<>();
            List<Point> imgPts = new ArrayList<>();
            for (float s : scaleFactors) {
                Mat scaled = new Mat();
                Imgproc.resize(image, scaled, new Size(image.cols() / s, image.rows() / s));
                MatOfKeyPoint keys = new MatOfKeyPoint();
                Mat desc = new Mat();
                detector.detectAndCompute(scaled, new Mat(), keys, desc);
                if (desc.empty() || refDesc.empty()) {
                    continue;
                }
                KeyPoint[] qk = keys.toArray();
                List<MatOfDMatch> knn = new ArrayList<>();
                matcher.knnMatch(desc, refDesc, knn, 2);
                for (MatOfDMatch mm : knn) {
                    DMatch[] d = mm.toArray();
                    if (d.length < 2 || d[0].distance > 0.75f * d[1].distance) {
                        continue;
                    }
                    double[] mark = nearest(marks, rk[d[0].trainIdx].pt, 2.0);
                    if (mark != null) {
                        objPts.add(new Point3(mark[2], mark[3], mark[4]));
                        imgPts.add(new Point(qk[d[0].queryIdx].pt.x * s, qk[d[0].queryIdx].pt.y * s));
                    }
                }
            }
            if (objPts.size() < 4) {
                continue;
            }
            Alignment a = solve(objPts, imgPts, camera, obj);
            if (a.inliers() > best.inliers()) {
                best = a;
            }
        }
        return best;
    }

    private static Alignment solve(List<Point3> objPts, List<Point> imgPts, CameraModel camera, int obj) {
        MatOfPoint3f op = new MatOfPoint3f(objPts.toArray(new Point3[0]));
        MatOfPoint2f ip = camera.undistort(new MatOfPoint2f(imgPts.toArray(new Point[0])));
        Mat rvec = new Mat(), tvec = new Mat(), inl = new Mat();
        Mat eye = Mat.eye(3, 3, CvType.CV_64F);
        double f = camera.focal();
        if (!Calib3d.solvePnPRansac(op, ip, eye, new MatOfDouble(), rvec, tvec, false, 200, (float) (4.0 / f), 0.99, inl)
                || inl.empty()) {
            return new Alignment(identity(), obj, Double.POSITIVE_INFINITY, 0, objPts.size());
        }
        MatOfPoint2f proj = new MatOfPoint2f();
        Calib3d.projectPoints(op, rvec, tvec, eye, new MatOfDouble(), proj);
        Point[] pp = proj.toArray(), uu = ip.toArray();
        double sum = 0;
        for (int i = 0; i < inl.rows(); i++) {
            int k = (int) inl.get(i, 0)[0];
            sum += Math.hypot(pp[k].x - uu[k].x, pp[k].y - uu[k].y);
        }
        Mat r = new Mat();
        Calib3d.Rodrigues(rvec, r);
        double[] m = new double[16];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                m[i * 4 + j] = r.get(i, j)[0];
            }
            m[i * 4 + 3] = tvec.get(i, 0)[0];
        }
        m[15] = 1;
        return new Alignment(new Matrix4(m), obj, sum / inl.rows() * f, inl.rows(), objPts.size());
    }

    private static List<double[]> readMarks(Path file) {
        List<double[]> marks = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file)) {
                String[] p = line.trim().split("[\\s,;]+");
                if (p.length >= 5 && !line.startsWith("#")) {
                    marks.add(Arrays.stream(p, 0, 5).mapToDouble(Double::parseDouble).toArray());
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log.logger.warn("Cannot read marks " + file + ": " + e);
        }
        return marks;
    }

    private static double[] nearest(List<double[]> marks, Point pt, double maxDist) {
        double[] best = null;
        double bd = maxDist;
        for (double[] m : marks) {
            double d = Math.hypot(m[0] - pt.x, m[1] - pt.y);
            if (d <= bd) {
                bd = d;
                best = m;
            }
        }
        return best;
    }

    /**
     * Consensus among poses: the pose whose {@code minCount}-th nearest neighbour is closest is taken, and
     * every pose within twice that distance of it agrees. The score is the share of poses that do not.
     */
    public static InlierResult ransac(List<Alignment> alignments, int minCount) {
        int n = alignments.size();
        int k = Math.max(1, Math.min(minCount - 1, n - 1));
        int bestI = 0;
        double bestR = Double.POSITIVE_INFINITY;
        for (int i = 0; i < n; i++) {
            double[] d = new double[n];
            for (int j = 0; j < n; j++) {
                d[j] = distance(alignments.get(i), alignments.get(j), -1);
            }
            Arrays.sort(d);
            if (d[Math.min(k, n - 1)] < bestR) {
                bestR = d[Math.min(k, n - 1)];
                bestI = i;
            }
        }
        Set<Integer> inliers = new HashSet<>();
        for (Alignment a : alignments) {
            if (n > 0 && distance(alignments.get(bestI), a, -1) <= 2 * bestR) {
                inliers.add(a.index());
            }
        }
        return new InlierResult(n == 0 ? 1 : 1 - (double) inliers.size() / n, inliers);
    }

    /** The two poses farthest apart (the best baseline), as indexes into the list. */
    public static int[] bestPair(List<Alignment> alignments) {
        int[] pair = {0, Math.min(1, alignments.size() - 1)};
        double best = -1;
        for (int i = 0; i < alignments.size(); i++) {
            for (int j = i + 1; j < alignments.size(); j++) {
                double d = distance(alignments.get(i), alignments.get(j), -1);
                if (d > best) {
                    best = d;
                    pair = new int[] {i, j};
                }
            }
        }
        return pair;
    }

    /** Distance of the two poses' translations: along {@code axis} (0..2), or in space for -1. */
    public static double distance(Alignment a, Alignment b, int axis) {
        Vector3d d = translation(a.toMatrix());
        d.sub(translation(b.toMatrix()));
        return axis < 0 ? d.length() : Math.abs(axis == 0 ? d.x : axis == 1 ? d.y : d.z);
    }

    /** Distance between the translations of two poses. */
    public static double error(Matrix4 a, Matrix4 b) {
        Vector3d d = translation(a);
        d.sub(translation(b));
        return d.length();
    }

    /** {@link #error} relative to the length of {@code a}'s translation, plus the rotation between them in radians. */
    public static double errorNorm(Matrix4 a, Matrix4 b) {
        double len = translation(a).length();
        Matrix3d ra = new Matrix3d(), rb = new Matrix3d();
        a.get(ra);
        b.get(rb);
        ra.mulTransposeRight(ra, rb);
        double angle = Math.acos(Math.max(-1, Math.min(1, (ra.m00 + ra.m11 + ra.m22 - 1) / 2)));
        return (len == 0 ? error(a, b) : error(a, b) / len) + angle;
    }

    private static Matrix4 identity() {
        Matrix4 m = new Matrix4();
        m.setIdentity();
        return m;
    }

    private static Vector3d translation(Matrix4 m) {
        Vector3d t = new Vector3d();
        m.get(t);
        return t;
    }

    static {
        nu.pattern.OpenCV.loadLocally();
    }
}
