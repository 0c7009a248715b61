package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Locale;

import org.jogamp.vecmath.Tuple3d;

/** Draws handles and labels of shapes over a view, at the screen position of world points. */
public final class Painter {
    private Painter() {
    }

    /** A square handle of {@code size} pixels at world point {@code p}. */
    public static void drawHandle(Tuple3d p, int size, AppearanceFactory factory, Graphics2D g, Color fill, Color border,
            boolean filled, boolean outlined, Composite composite) {
        if (p == null || factory == null || g == null) {
            return;
        }
        Geometry2.Anchor a = factory.toAnchor(p);
        Composite old = g.getComposite();
        if (composite != null) {
            g.setComposite(composite);
        }
        int x = (int) Math.round(a.x) - size / 2;
        int y = (int) Math.round(a.y) - size / 2;
        if (filled && fill != null) {
            g.setColor(fill);
            g.fillRect(x, y, size, size);
        }
        if (outlined && border != null) {
            g.setColor(border);
            g.drawRect(x, y, size, size);
        }
        g.setComposite(old);
    }

    /** The point as "x, y, z" with three decimals in {@code locale} ({@code frame}: a matrix it is given in, or null). */
    public static String format(Tuple3d p, Object frame, Locale locale) {
        geometry.Point3d q = new geometry.Point3d(p);
        if (frame instanceof org.jogamp.vecmath.Matrix4d) {
            ((org.jogamp.vecmath.Matrix4d) frame).transform(q);
        }
        Locale l = locale == null ? Locale.getDefault() : locale;
        return String.format(l, "%.3f, %.3f, %.3f", q.x, q.y, q.z);
    }

    /**
     * Writes {@code text} beside world point {@code p}, offset by (dx, dy) and framed with {@code pad}
     * pixels when {@code boxed}; colours and font default to the graphics' ones.
     */
    public static void drawLabel(Tuple3d p, String text, boolean boxed, boolean below, Color textColor, Color background,
            int dx, int dy, int pad, Font font, AppearanceFactory factory, Graphics2D g, boolean antialias) {
        if (p == null || text == null || factory == null || g == null) {
            return;
        }
        Geometry2.Anchor a = factory.toAnchor(p);
        if (font != null) {
            g.setFont(font);
        }
        if (antialias) {
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                    java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
        FontMetrics fm = g.getFontMetrics();
        int x = (int) Math.round(a.x) + dx;
        int y = (int) Math.round(a.y) + dy + (below ? fm.getAscent() + pad : -pad);
        if (boxed) {
            g.setColor(background != null ? background : new Color(255, 255, 255, 200));
            g.fillRect(x - pad, y - fm.getAscent() - pad, fm.stringWidth(text) + 2 * pad, fm.getHeight() + 2 * pad);
        }
        g.setColor(textColor != null ? textColor : Color.BLACK);
        g.drawString(text, x, y);
    }
}
