package app;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

import app.image.ImageBuffer;
import geometry.Matrix4;
import unnamed.Log;

/** Reading feature tables of a height-field data set and aligning baked height images with height fields. */
public final class DatasetUtils {
    private DatasetUtils() {
    }

    /**
     * The feature table {@code dir/name}: each line holds {@code columns} numbers split by {@code separator};
     * lines starting with {@code comment} (unless empty) are skipped; the numbers from column {@code first}
     * on form one row (x, y, height, ...). Empty when the file is missing or unreadable.
     */
    public static Mat loadAllFeatures(Path dir, String name, int columns, String comment, int first, String separator) {
        List<double[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(dir.resolve(name))) {
                if (line.isBlank() || !comment.isEmpty() && line.startsWith(comment)) {
                    continue;
                }
                String[] p = line.trim().split(separator);
                if (p.length < columns) {
                    continue;
                }
                double[] r = new double[columns - first];
                for (int i = first; i < columns; i++) {
                    r[i - first] = Double.parseDouble(p[i].trim());
                }
                rows.add(r);
            }
        } catch (IOException | NumberFormatException e) {
            Log.logger.error("Cannot read features " + dir.resolve(name) + ": " + e);
            return new Mat();
        }
        Mat m = new Mat(rows.size(), columns - first, CvType.CV_32F);
        for (int i = 0; i < rows.size(); i++) {
            m.put(i, 0, rows.get(i));
        }
        return m;
    }

    /**
     * Aligns {@code baked} with {@code heightField} by phase correlation over their common size, then counts
     * the features (x, y, height rows) whose height the shifted height field confirms within 5%.
     */
    public static Alignment align(Mat heightField, Mat features, ImageBuffer baked) {
        int w = Math.min(heightField.cols(), baked.getWidth()), h = Math.min(heightField.rows(), baked.getHeight());
        Mat field = toFloat(heightField).submat(new Rect(0, 0, w, h));
        Mat bakedMat = new Mat(h, w, CvType.CV_32F);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                bakedMat.put(y, x, baked.heightAt(x, y));
            }
        }
        Point shift = Imgproc.phaseCorrelate(bakedMat, field);
        int inliers = 0;
        for (int i = 0; i < features.rows(); i++) {
            int x = (int) Math.round(features.get(i, 0)[0] + shift.x), y = (int) Math.round(features.get(i, 1)[0] + shift.y);
            double expected = features.cols() > 2 ? features.get(i, 2)[0] : 0;
            if (x >= 0 && y >= 0 && x < w && y < h) {
                double v = field.get(y, x)[0];
                if (Math.abs(v - expected) <= 0.05 * Math.max(1e-6, Math.abs(expected))) {
                    inliers++;
                }
            }
        }
        Matrix4 m = new Matrix4();
        m.setIdentity();
        m.m03 = shift.x;
        m.m13 = shift.y;
        return new Alignment(m, 0, Math.hypot(shift.x, shift.y), inliers, features.rows());
    }

    private static Mat toFloat(Mat m) {
        Mat g = m;
        if (m.channels() > 1) {
            g = new Mat();
            Imgproc.cvtColor(m, g, m.channels() == 4 ? Imgproc.COLOR_BGRA2GRAY : Imgproc.COLOR_BGR2GRAY);
        }
        Mat f = new Mat();
        g.convertTo(f, CvType.CV_32F);
        return f;
    }

    static {
        nu.pattern.OpenCV.loadLocally();
        Log.logger.debug("OpenCV " + Core.VERSION);
    }
}
