package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Tuple2d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

import app.image.ProjectionType;
import geometry.PixelPoint;

/**
 * Painting helpers of the charts and overlays: lines, blocks, text and markers in 2D
 * (returning whether a probe point hits a block), handles and vertices of 3D items projected
 * onto a view canvas, point transforms, and scaled icons.
 */
public final class ChartPainter {
    /** Opaque settings flags (unset: null). */
    static String license;
    static String flag;

    private ChartPainter() {
    }

    public static String getLicense() {
        return license;
    }

    public static String getFlag() {
        return flag;
    }

    // ---- icons

    /** The image at {@code url} as an icon of the given size (null for a null url). */
    public static ImageIcon paint(URL url, int size) {
        return IconLoader.scale(url, size);
    }

    public static Icon createIcon(URL url, int size) {
        return paint(url, size);
    }

    public static Icon scaleIcon(URL url, int size) {
        return paint(url, size);
    }

    // ---- 2D

    private static void with(Graphics2D g, Composite c, Runnable r) {
        Composite old = g.getComposite();
        if (c != null) {
            g.setComposite(c);
        }
        r.run();
        g.setComposite(old);
    }

    private static void draw(Graphics2D g, Shape s, Paint paint, Stroke stroke, Composite c) {
        if (paint == null) {
            return;
        }
        with(g, c, () -> {
            Stroke old = g.getStroke();
            g.setPaint(paint);
            if (stroke != null) {
                g.setStroke(stroke);
            }
            g.draw(s);
            g.setStroke(old);
        });
    }

    private static void fill(Graphics2D g, Shape s, Paint paint, Composite c) {
        if (paint != null) {
            with(g, c, () -> {
                g.setPaint(paint);
                g.fill(s);
            });
        }
    }

    public static void drawLine(Graphics2D g, Tuple2d a, Tuple2d b, Color color, Stroke stroke, Composite c) {
        draw(g, new Line2D.Double(a.x, a.y, b.x, b.y), color, stroke, c);
    }

    /** A w x h rectangle at {@code origin}: filled, and edged for {@link FillStyle#FILLED_AND_HEDGE}. */
    public static void drawRect(Graphics2D g, Tuple2d origin, double w, double h, FillStyle style, Paint fill,
            Paint edge, Stroke fillStroke, Stroke edgeStroke, Composite fillComposite, Composite edgeComposite) {
        Rectangle2D r = new Rectangle2D.Double(origin.x, origin.y, w, h);
        fill(g, r, fill, fillComposite);
        if (style == FillStyle.FILLED_AND_HEDGE) {
            draw(g, r, edge, edgeStroke != null ? edgeStroke : fillStroke, edgeComposite);
        }
    }

    /**
     * A block as {@link #drawRect}, painted when {@code paint} is set; true when {@code probe}
     * (may be null) lies inside it.
     */
    public static boolean drawBlock(boolean paint, PixelPoint probe, Graphics2D g, Tuple2d origin, double w, double h,
            FillStyle style, Paint fill, Paint edge, Stroke fillStroke, Stroke edgeStroke, Composite fillComposite,
            Composite edgeComposite) {
        if (paint) {
            drawRect(g, origin, w, h, style, fill, edge, fillStroke, edgeStroke, fillComposite, edgeComposite);
        }
        return probe != null && new Rectangle2D.Double(origin.x, origin.y, w, h).contains(probe.x, probe.y);
    }

    public static boolean drawBox(boolean paint, PixelPoint probe, Graphics2D g, Tuple2d origin, double w, double h,
            FillStyle style, Paint fill, Paint edge, Stroke fillStroke, Stroke edgeStroke, Composite fillComposite,
            Composite edgeComposite) {
        return drawBlock(paint, probe, g, origin, w, h, style, fill, edge, fillStroke, edgeStroke, fillComposite,
                edgeComposite);
    }

    /** A block filled with {@code background} and then hatched with {@code pattern}; see {@link #drawBlock}. */
    public static boolean drawHatched(boolean paint, PixelPoint probe, Graphics2D g, Tuple2d origin, double w,
            double h, FillStyle style, Paint background, Paint pattern, Stroke fillStroke, Stroke edgeStroke,
            Composite fillComposite, Composite edgeComposite) {
        if (paint) {
            fill(g, new Rectangle2D.Double(origin.x, origin.y, w, h), background, fillComposite);
        }
        return drawBlock(paint, probe, g, origin, w, h, FillStyle.FILLED, pattern, null, fillStroke, edgeStroke,
                fillComposite, edgeComposite);
    }

    /** The ascent of {@code text} in {@code font}: the height to centre its baseline by. */
    public static float measureText(Graphics2D g, String text, Font font) {
        return font.getLineMetrics(text, g.getFontRenderContext()).getAscent();
    }

    /**
     * Draws {@code text} with its baseline at {@code pos}, transformed by {@code tx} (may be
     * null), filled with {@code color}; when {@code outlined}, its outline is drawn with
     * {@code outlineColor}, {@code outlineWidth} wide and {@code outlineAlpha} opaque.
     */
    public static void drawText(Graphics2D g, String text, Tuple2d pos, Font font, boolean outlined, Color color,
            Color outlineColor, float outlineWidth, float outlineAlpha, AffineTransform tx) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Shape s = font.createGlyphVector(g.getFontRenderContext(), text).getOutline((float) pos.x, (float) pos.y);
        if (tx != null) {
            s = tx.createTransformedShape(s);
        }
        Object aa = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (outlined) {
            draw(g, s, outlineColor, new BasicStroke(outlineWidth),
                    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, outlineAlpha))));
        }
        fill(g, s, color, null);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
    }

    /** Draws {@code shape}: edged with {@code edge} when {@code outlined}, filled with {@code fill} when {@code filled}. */
    public static void drawMarker(Graphics2D g, Shape shape, Color edge, Stroke stroke, Color fill, boolean outlined,
            boolean filled, Composite c) {
        if (filled) {
            fill(g, shape, fill, c);
        }
        if (outlined) {
            draw(g, shape, edge, stroke, c);
        }
    }

    // ---- points

    /** {@code p} mapped by {@code tx}. */
    public static PixelPoint transformPoint(PixelPoint p, AffineTransform tx) {
        Point2D q = tx.transform(new Point2D.Double(p.x, p.y), null);
        return new PixelPoint((float) q.getX(), (float) q.getY());
    }

    /** The image point shown at view position (x, y) by the image-to-view transform {@code tx}. */
    public static PixelPoint toImagePoint(double x, double y, AffineTransform tx) {
        try {
            Point2D q = tx.inverseTransform(new Point2D.Double(x, y), null);
            return new PixelPoint((float) q.getX(), (float) q.getY());
        } catch (NoninvertibleTransformException e) {
            return new PixelPoint((float) x, (float) y);
        }
    }

    /** A point as "x, y, z" with three decimals, followed by the unit when there is one. */
    public static String format(Tuple3f p, Object unit, Locale locale) {
        String s = String.format(locale != null ? locale : Locale.getDefault(), "%.3f, %.3f, %.3f", p.x, p.y, p.z);
        return unit == null ? s : s + " " + unit;
    }

    // ---- 3D items on a view canvas

    /**
     * The pixel position of world point {@code p} in the view of {@code canvas} (the inverse of
     * {@link Canvas#pickRay}); a point behind the camera maps far outside the view.
     */
    static Point2d project(Tuple3d p, Canvas canvas) {
        Matrix4d pose = canvas.getPose();
        double rx = p.x - pose.m03, ry = p.y - pose.m13, rz = p.z - pose.m23;
        double xr = rx * pose.m00 + ry * pose.m10 + rz * pose.m20;
        double yu = rx * pose.m01 + ry * pose.m11 + rz * pose.m21;
        double zf = -(rx * pose.m02 + ry * pose.m12 + rz * pose.m22);
        if (canvas.getProjection() != ProjectionType.ORTHOGRAPHIC) {
            if (zf <= 1e-9) {
                return new Point2d(-1e6, -1e6);
            }
            double f = canvas.getFocus() / zf;
            xr *= f;
            yu *= f;
        }
        double w = Math.max(canvas.getWidth(), 1), h = Math.max(canvas.getHeight(), 1);
        double half = Math.max(canvas.getExtent() / 2, 1e-12);
        return new Point2d((xr / half + 1) * w / 2, (1 - yu / (half * h / w)) * h / 2);
    }

    private static Shape dot(Point2d c, double half, boolean square) {
        return square ? new Rectangle2D.Double(c.x - half, c.y - half, 2 * half, 2 * half)
                : new Ellipse2D.Double(c.x - half, c.y - half, 2 * half, 2 * half);
    }

    /**
     * The edge from {@code a} to {@code b}, {@code width} pixels wide (at least 1); with no
     * {@code b}, a dot {@code width} across at {@code a}.
     */
    public static void drawLine(Tuple3d a, Tuple3d b, double width, Color color, Canvas canvas, Graphics2D g) {
        if (a == null) {
            return;
        }
        Point2d pa = project(a, canvas);
        if (b == null) {
            fill(g, dot(pa, Math.max(1, width) / 2, false), color, null);
            return;
        }
        Point2d pb = project(b, canvas);
        draw(g, new Line2D.Double(pa.x, pa.y, pb.x, pb.y), color, new BasicStroke((float) Math.max(1, width)), null);
    }

    /** A handle at {@code p}: a square (style 0) or circle {@code 2 * half} across. */
    public static void drawHandle(Tuple3d p, double half, Canvas canvas, Graphics2D g, int style, Color color,
            boolean filled, boolean outlined, Composite c) {
        drawMarker(g, dot(project(p, canvas), half, style == 0), Color.DARK_GRAY, new BasicStroke(1), color, outlined,
                filled, c);
    }

    /**
     * A vertex at {@code p}: {@code size} pixels across times {@code scale} (1 when not
     * positive), square or round.
     */
    public static void drawVertex(Tuple3d p, int size, Canvas canvas, Graphics2D g, double scale, Color color,
            boolean filled, boolean outlined, Composite c, boolean square) {
        double half = size * (scale > 0 ? scale : 1) / 2;
        drawMarker(g, dot(project(p, canvas), half, square), color.darker(), new BasicStroke(1), color, outlined,
                filled, c);
    }

    /** A round marker {@code size} pixels across at {@code p}. */
    public static void paint(Tuple3d p, int size, Canvas canvas, Graphics2D g, Color fill, Color edge, boolean filled,
            boolean outlined, Composite c) {
        if (p != null) {
            drawMarker(g, dot(project(p, canvas), size / 2.0, false), edge, new BasicStroke(1.5f), fill, outlined,
                    filled, c);
        }
    }
}
