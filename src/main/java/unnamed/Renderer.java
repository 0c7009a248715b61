package unnamed;

import geometry.Point3d;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.jogamp.vecmath.Tuple3d;

/**
 * Draws coloured points onto an image of a rectangle of a plane (an orthophoto): each pixel takes the
 * colour of the points over it; a preview image holds each pixel's height over the plane as grey
 * (transparent where no point fell). Gaps are closed from their neighbours when finishing.
 */
public class Renderer {
    private final CoordinateFrame plane;
    private final AccessRight access;
    private final double extentX;
    private final double extentY;
    private final double pixel;
    private final int width;
    private final int height;
    private final int iterations;
    private final double[] r;
    private final double[] g;
    private final double[] b;
    private final int[] hits;
    private final double[] depth;
    private double range = 1e-9;
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /**
     * @param pixelSize  smallest pixel size (plane units)
     * @param divisions  most pixels along the longer side
     * @param iterations gap-closing passes when finishing
     */
    public Renderer(CoordinateFrame plane, AccessRight access, double extentX, double extentY, double pixelSize,
            int divisions, boolean unusedA, boolean unusedB, boolean unusedC, int iterations) {
        this.plane = plane;
        this.access = access;
        this.extentX = extentX;
        this.extentY = extentY;
        this.pixel = Math.max(pixelSize, Math.max(extentX, extentY) / Math.max(1, divisions));
        this.width = Math.max(1, (int) Math.ceil(extentX / pixel));
        this.height = Math.max(1, (int) Math.ceil(extentY / pixel));
        this.iterations = iterations;
        int n = width * height;
        r = new double[n];
        g = new double[n];
        b = new double[n];
        hits = new int[n];
        depth = new double[n];
        java.util.Arrays.fill(depth, Double.NaN);
    }

    /** The pixel size used. */
    public double getThreshold() {
        return pixel;
    }

    public AccessRight getAccess() {
        return access;
    }

    /** Records a source shown in the image (its name and what it gave). */
    public void addEntry(Object value, String name, boolean shown) {
        if (shown) {
            entries.put(name, value);
        }
    }

    public Map<String, Object> getEntries() {
        return entries;
    }

    /**
     * Draws items (item, world point, rgb colour) lying within {@code radius} of the plane. With
     * {@code blend} a pixel averages its points, else the point nearest the plane wins; points farther than
     * {@code acceptance * radius} only fill empty pixels; {@code overwrite} lets later points replace
     * earlier ones; {@code filter} (a predicate on items, or null) picks the items. Returns whether any
     * pixel was drawn.
     */
    @SuppressWarnings("unchecked")
    public boolean fillFrom(List<?> items, double radius, double acceptance, boolean blend, boolean overwrite,
            Object filter) {
        boolean any = false;
        for (Object o : items) {
            if (!(o instanceof PendingItem) || filter instanceof Predicate && !((Predicate<Object>) filter).test(o)) {
                continue;
            }
            PendingItem<?, ?, ?> it = (PendingItem<?, ?, ?>) o;
            if (!(it.getSecond() instanceof Tuple3d)) {
                continue;
            }
            Tuple3d p = (Tuple3d) it.getSecond();
            double d = plane.depthOf(p);
            if (Math.abs(d) > radius) {
                continue;
            }
            int x = (int) Math.floor((plane.getU(p.x, p.y, p.z) + 0.5 * extentX) / pixel);
            int y = (int) Math.floor((0.5 * extentY - plane.getV(p.x, p.y, p.z)) / pixel);
            if (x < 0 || y < 0 || x >= width || y >= height) {
                continue;
            }
            int i = y * width + x;
            boolean empty = hits[i] == 0;
            if (!empty && Math.abs(d) > acceptance * radius) {
                continue;
            }
            int rgb = it.getThird() instanceof Integer ? (Integer) it.getThird() : 0x808080;
            if (blend || empty || overwrite || Math.abs(d) < Math.abs(depth[i])) {
                if (!blend) {
                    r[i] = g[i] = b[i] = 0;
                    hits[i] = 0;
                }
                r[i] += rgb >> 16 & 0xFF;
                g[i] += rgb >> 8 & 0xFF;
                b[i] += rgb & 0xFF;
                hits[i]++;
                depth[i] = empty || blend ? (empty ? d : (depth[i] + d) / 2) : d;
                range = Math.max(range, Math.abs(d));
                any = true;
            }
        }
        return any;
    }

    /** Closes gaps: an empty pixel with three filled neighbours or more takes their mean, once per pass. */
    public void finish() {
        for (int pass = 0; pass < iterations; pass++) {
            List<double[]> fills = new ArrayList<>();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (hits[y * width + x] > 0) {
                        continue;
                    }
                    double[] s = new double[5];
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int xx = x + dx, yy = y + dy;
                            if (xx < 0 || yy < 0 || xx >= width || yy >= height || hits[yy * width + xx] == 0) {
                                continue;
                            }
                            int j = yy * width + xx;
                            s[0] += r[j] / hits[j];
                            s[1] += g[j] / hits[j];
                            s[2] += b[j] / hits[j];
                            s[3] += depth[j];
                            s[4]++;
                        }
                    }
                    if (s[4] >= 3) {
                        fills.add(new double[] {y * width + x, s[0] / s[4], s[1] / s[4], s[2] / s[4], s[3] / s[4]});
                    }
                }
            }
            if (fills.isEmpty()) {
                break;
            }
            for (double[] f : fills) {
                int i = (int) f[0];
                r[i] = f[1];
                g[i] = f[2];
                b[i] = f[3];
                depth[i] = f[4];
                hits[i] = 1;
            }
        }
    }

    /** The colour image (black where nothing was drawn). */
    public BufferedImage getImage() {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < hits.length; i++) {
            if (hits[i] > 0) {
                int n = hits[i];
                img.setRGB(i % width, i / width, (int) (r[i] / n) << 16 | (int) (g[i] / n) << 8 | (int) (b[i] / n));
            }
        }
        return img;
    }

    /** The height image: grey from lowest (black) to highest (white), transparent where nothing was drawn. */
    public BufferedImage getPreview() {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < hits.length; i++) {
            if (hits[i] > 0) {
                int v = (int) Math.round(255 * (depth[i] + range) / (2 * range));
                v = Math.max(0, Math.min(255, v));
                img.setRGB(i % width, i / width, 0xFF000000 | v << 16 | v << 8 | v);
            }
        }
        return img;
    }

    /** The value of a height image at (x, y), 0 to 1; infinite where the pixel is empty. */
    public static double sample(BufferedImage preview, int x, int y) {
        int argb = preview.getRGB(x, y);
        return argb >>> 24 == 0 ? Double.POSITIVE_INFINITY : (argb & 0xFF) / 255.0;
    }

    /**
     * The points of a height image laid over plane {@code planeA}: the image spans {@code width} and the
     * grey of each drawn pixel is its height, up to {@code depth} either side of the plane. A plane fitted
     * to them tells how the imaged surface lies against {@code planeA}.
     */
    public static List<Point3d> buildResidual(BufferedImage image, double width, CoordinateFrame planeA, double depth,
            CoordinateFrame planeB, Object anchorA, Object anchorB) {
        List<Point3d> out = new ArrayList<>();
        double s = width / image.getWidth();
        int step = Math.max(1, (int) Math.sqrt(image.getWidth() * (double) image.getHeight() / 20000));
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                double v = sample(image, x, y);
                if (!Double.isInfinite(v)) {
                    out.add(new Point3d(planeA.toWorld((x + 0.5) * s - 0.5 * width,
                            0.5 * image.getHeight() * s - (y + 0.5) * s, (2 * v - 1) * depth)));
                }
            }
        }
        return out;
    }
}
