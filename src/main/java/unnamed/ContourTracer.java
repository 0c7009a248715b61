package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import geometry.Point;
import geometry.ScenePoint;

/**
 * Finds the outline of a rectangle or a circle in a photo laid in an item's frame (centred on the frame's origin,
 * {@code pixelSize} metres a pixel, image rows going down the frame's y axis). Edge pixels are those whose
 * brightness gradient (Sobel) is at least {@code threshold} times the mean gradient within the search area. The
 * result holds two tracks in world coordinates: the frame's origin (the reference), then the edge points.
 */
public final class ContourTracer {
    private ContourTracer() {
    }

    /** Edge points within the rectangle {@code area} (width x, height y) about the origin. */
    public static List<List<ScenePoint>> traceRectangle(BufferedImage image, double pixelSize, CoordinateFrame frame,
            double threshold, Object unused, geometry.Anchor area, Object unused2) {
        return trace(image, pixelSize, frame, threshold, (u, v) -> Math.abs(u) <= area.x / 2 && Math.abs(v) <= area.y / 2);
    }

    /** Edge points within {@code radius} of the origin, at least {@code inner} from it. */
    public static List<List<ScenePoint>> traceCircle(BufferedImage image, double pixelSize, CoordinateFrame frame,
            double threshold, Object unused, double radius, double inner) {
        return trace(image, pixelSize, frame, threshold, (u, v) -> {
            double r = Math.hypot(u, v);
            return r <= radius && r >= inner;
        });
    }

    private interface Area {
        boolean holds(double u, double v);
    }

    private static List<List<ScenePoint>> trace(BufferedImage img, double ps, CoordinateFrame frame, double threshold,
            Area area) {
        List<List<ScenePoint>> tracks = new ArrayList<>();
        if (img == null || frame == null || ps <= 0) {
            return tracks;
        }
        int w = img.getWidth(), h = img.getHeight();
        double[] lum = new double[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int rgb = img.getRGB(i, j);
                lum[j * w + i] = 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
            }
        }
        double[] mag = new double[w * h];
        double sum = 0;
        int count = 0;
        for (int j = 1; j < h - 1; j++) {
            for (int i = 1; i < w - 1; i++) {
                if (!area.holds(u(i, w, ps), v(j, h, ps))) {
                    continue;
                }
                int k = j * w + i;
                double gx = lum[k - w + 1] + 2 * lum[k + 1] + lum[k + w + 1] - lum[k - w - 1] - 2 * lum[k - 1] - lum[k + w - 1];
                double gy = lum[k + w - 1] + 2 * lum[k + w] + lum[k + w + 1] - lum[k - w - 1] - 2 * lum[k - w] - lum[k - w + 1];
                mag[k] = Math.hypot(gx, gy);
                sum += mag[k];
                count++;
            }
        }
        if (count == 0 || sum == 0) {
            return tracks;
        }
        double limit = threshold * sum / count;
        List<ScenePoint> edges = new ArrayList<>();
        for (int j = 1; j < h - 1; j++) {
            for (int i = 1; i < w - 1; i++) {
                if (mag[j * w + i] > 0 && mag[j * w + i] >= limit) {
                    edges.add(new ScenePoint(frame.toWorld(u(i, w, ps), v(j, h, ps), 0)));
                }
            }
        }
        if (edges.isEmpty()) {
            return tracks;
        }
        Point origin = frame.toWorld(0, 0, 0);
        List<ScenePoint> ref = new ArrayList<>();
        ref.add(new ScenePoint(origin));
        tracks.add(ref);
        tracks.add(edges);
        return tracks;
    }

    private static double u(int i, int w, double ps) {
        return (i + 0.5 - w / 2.0) * ps;
    }

    private static double v(int j, int h, double ps) {
        return (h / 2.0 - j - 0.5) * ps;
    }
}
