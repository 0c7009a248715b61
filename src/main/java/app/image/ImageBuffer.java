package app.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

import unnamed.Sample;

/** An image with its projection, whose pixels can also be read as heights (a height field). */
public class ImageBuffer {
    private final BufferedImage image;
    private final ProjectionType projection;
    private final FailureCause packing;

    public ImageBuffer(BufferedImage image, ProjectionType projection, FailureCause packing) {
        this.image = image;
        this.projection = projection;
        this.packing = packing;
    }

    /** A perspective image whose heights are read as gray levels. */
    public static ImageBuffer fromImage(BufferedImage image) {
        return fromImage(image, FailureCause.UNDEFINED);
    }

    /** A height field whose heights are packed as {@code packing} says. */
    public static ImageBuffer fromImage(BufferedImage image, FailureCause packing) {
        return new ImageBuffer(image, ProjectionType.PERSPECTIVE, packing);
    }

    /** An image of {@code projection}, or null without an image. */
    public static ImageBuffer create(BufferedImage image, ProjectionType projection) {
        return image == null ? null : new ImageBuffer(image, projection, FailureCause.UNDEFINED);
    }

    public BufferedImage getImage() {
        return image;
    }

    public ProjectionType getProjection() {
        return projection;
    }

    /** The ARGB pixels of an image held in an int raster (e.g. TYPE_INT_ARGB), row by row; null for other images. */
    public int[] getData() {
        java.awt.image.DataBuffer b = image.getRaster().getDataBuffer();
        return b instanceof java.awt.image.DataBufferInt && image.getType() == BufferedImage.TYPE_INT_ARGB
                ? ((java.awt.image.DataBufferInt) b).getData() : null;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** The height at pixel (x, y); 0 where none. */
    public double heightAt(int x, int y) {
        return packing.decode(image.getRGB(x, y));
    }

    public double getValue(int x, int y) {
        return heightAt(x, y);
    }

    /** This image scaled to {@code width} (aspect kept); {@code fast} picks nearest-neighbour over bilinear. */
    public ImageBuffer scale(int width, boolean fast) {
        int height = Math.max(1, (int) Math.round((double) image.getHeight() * width / image.getWidth()));
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, fast
                ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR : RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return new ImageBuffer(out, projection, packing);
    }

    /**
     * Samples the colour seen in the direction of each point (after {@code transform}, when given): from
     * {@code detail} when {@code zoom} reaches {@code zoomCutoff}, else from this image. Samples that
     * {@code filter} rejects are left out; each kept one goes to {@code listener} too. With {@code world}
     * the world position is the point itself, else the unit direction.
     */
    public List<Sample> sample(BufferedImage detail, int zoom, Matrix4d transform, Predicate<Sample> filter,
            List<? extends Tuple3d> points, int zoomCutoff, boolean world, String key, Consumer<Sample> listener) {
        BufferedImage src = detail != null && zoom >= zoomCutoff ? detail : image;
        List<Sample> out = new ArrayList<>(points.size());
        for (Tuple3d t : points) {
            Point3d p = new Point3d(t);
            if (transform != null) {
                transform.transform(p);
            }
            double len = Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z);
            if (len == 0) {
                continue;
            }
            double u, v;
            if (projection == ProjectionType.SPHERICAL || projection == ProjectionType.PANORAMIC) {
                u = 0.5 + Math.atan2(p.y, p.x) / (2 * Math.PI);
                v = Math.acos(Math.max(-1, Math.min(1, p.z / len))) / Math.PI;
            } else {
                if (p.z <= 0) {
                    continue;
                }
                u = 0.5 + 0.5 * p.x / p.z;
                v = 0.5 - 0.5 * p.y / p.z;
            }
            int px = (int) Math.min(src.getWidth() - 1, Math.max(0, u * src.getWidth()));
            int py = (int) Math.min(src.getHeight() - 1, Math.max(0, v * src.getHeight()));
            Sample s = new Sample(p.x / len, p.y / len, p.z / len);
            if (world) {
                s.setWorldPosition(p.x, p.y, p.z);
            }
            s.setRgb(src.getRGB(px, py));
            s.setKey(key);
            if (filter == null || filter.test(s)) {
                out.add(s);
                if (listener != null) {
                    listener.accept(s);
                }
            }
        }
        return out;
    }
}
