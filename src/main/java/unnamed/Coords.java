package unnamed;

import geometry.Anchor;
import geometry.Dimension2;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector4;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * Directions and equirectangular (spherical) panoramas. A direction (x, y, z), z up, has the azimuth
 * phi = atan2(y, x) in [-pi, pi] and the elevation theta in [-pi/2, pi/2]; in a w x h panorama phi = -pi
 * is the left edge and theta = pi/2 the top row. Angle pairs are {@link Anchor}s (x = phi, y = theta).
 */
public final class Coords {
    /** Keys of the {@link #traceBounds} result. */
    public static final String PHI = "phi", THETA = "theta", BOUNDS = "bounds", START = "start", PATH = "path";

    private Coords() {
    }

    /** The angles (phi, theta) of a direction. */
    public static Anchor toAngles(double x, double y, double z) {
        return new Anchor(Math.atan2(y, x), Math.atan2(z, Math.hypot(x, y)));
    }

    /** The position (pixels, fractional) of a direction in a {@code w} x {@code h} panorama. */
    public static Anchor toImage(double x, double y, double z, int w, int h) {
        Anchor a = toAngles(x, y, z);
        return new Anchor((a.x + Math.PI) / (2 * Math.PI) * w, (Math.PI / 2 - a.y) / Math.PI * h);
    }

    /** The pixel of an angle pair in a {@code w} x {@code h} panorama (inside the image). */
    public static Dimension2 toScreen(Anchor angles, int w, int h) {
        int px = (int) Math.floor((angles.x + Math.PI) / (2 * Math.PI) * w);
        int py = (int) Math.floor((Math.PI / 2 - angles.y) / Math.PI * h);
        return new Dimension2(Math.floorMod(px, w), Math.max(0, Math.min(h - 1, py)));
    }

    /**
     * The image pixel under cell (x, y) of a buffer {@code bufferWidth} cells wide that covers an image
     * {@code imageWidth} pixels wide and {@code rows} high: the cell's centre, the buffer shifted by
     * {@code shift} cells (wrapping around, as a panorama does).
     */
    public static Dimension2 toImagePoint(int x, int y, int shift, int bufferWidth, int rows, int imageWidth) {
        double s = (double) imageWidth / bufferWidth;
        int px = (int) ((Math.floorMod(x + shift, bufferWidth) + 0.5) * s);
        int py = (int) ((y + 0.5) * s);
        return new Dimension2(Math.min(imageWidth - 1, px), rows > 0 ? Math.min(rows - 1, py) : py);
    }

    /**
     * The colour a panorama shows in direction {@code dir}: the mean of the {@code zoom} x {@code zoom}
     * pixels around it (one pixel for zoom 1 or less); {@code outside} where there is no image.
     */
    public static Color sample(Tuple3d dir, BufferedImage image, int zoom, Color outside) {
        if (image == null) {
            return outside;
        }
        int w = image.getWidth(), h = image.getHeight(), n = Math.max(1, zoom);
        Anchor p = toImage(dir.x, dir.y, dir.z, w, h);
        long r = 0, g = 0, b = 0;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                int px = Math.floorMod((int) p.x + i - n / 2, w);
                int py = Math.max(0, Math.min(h - 1, (int) p.y + j - n / 2));
                int rgb = image.getRGB(px, py);
                r += rgb >> 16 & 255;
                g += rgb >> 8 & 255;
                b += rgb & 255;
            }
        }
        int c = n * n;
        return new Color((int) (r / c), (int) (g / c), (int) (b / c));
    }

    private static Point3d local(Matrix4 inv, Point3d p) {
        Point3d q = new Point3d(p);
        if (inv != null) {
            inv.transform(q);
        }
        return q;
    }

    /**
     * How the segment p0-p1 (world) appears from a panorama whose pose is {@code pose} ({@code inv} its
     * inverse): {@link #PATH} the angles of points along it (about one a pixel of a w x h panorama),
     * {@link #BOUNDS} the smallest and largest angles (two anchors), {@link #PHI} and {@link #THETA} the
     * spans in azimuth and elevation, {@link #START} the point p0 itself.
     */
    public static PropertyBag traceBounds(int w, int h, Matrix4 pose, Matrix4 inv, Point3d p0, Point3d p1) {
        Point3d a = local(inv, p0), b = local(inv, p1);
        Anchor aa = toAngles(a.x, a.y, a.z), ab = toAngles(b.x, b.y, b.z);
        int steps = Math.max(2, (int) Math.ceil(Math.max(Math.abs(ab.x - aa.x) / (2 * Math.PI) * w,
                Math.abs(ab.y - aa.y) / Math.PI * h)));
        ArrayList<Anchor> path = new ArrayList<>();
        Anchor lo = new Anchor(Double.MAX_VALUE, Double.MAX_VALUE), hi = new Anchor(-Double.MAX_VALUE, -Double.MAX_VALUE);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Anchor an = toAngles(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y), a.z + t * (b.z - a.z));
            path.add(an);
            lo.set(Math.min(lo.x, an.x), Math.min(lo.y, an.y));
            hi.set(Math.max(hi.x, an.x), Math.max(hi.y, an.y));
        }
        PropertyBag bag = new PropertyBag();
        bag.put(PHI, hi.x - lo.x);
        bag.put(THETA, hi.y - lo.y);
        bag.put(BOUNDS, new Anchor[] {lo, hi});
        bag.put(START, p0);
        bag.put(PATH, path);
        return bag;
    }

    /**
     * The pixel box a field of view (world points around a panorama of pose {@code pose}, {@code inv} its
     * inverse) covers in a w x h panorama: x, y the smallest column and row, z, w the largest.
     */
    public static Vector4 fovBounds(int w, int h, Matrix4 pose, Matrix4 inv, List<Point3d> fov) {
        Vector4 r = new Vector4(Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
        for (Point3d p : fov) {
            Point3d q = local(inv, p);
            Anchor px = toImage(q.x, q.y, q.z, w, h);
            r.set(Math.min(r.x, px.x), Math.min(r.y, px.y), Math.max(r.z, px.x), Math.max(r.w, px.y));
        }
        return r;
    }
}
