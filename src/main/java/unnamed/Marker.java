package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jogamp.vecmath.Tuple2f;

/**
 * A marker placed on an image (or drawn in a chart): a point shown as a diamond of its size; as a
 * {@link Shape} it is that diamond. It can be hovered, highlighted and selected.
 */
public class Marker implements Shape {
    private final Object owner;
    private BufferedImage image;
    private float x;
    private float y;
    private final float width;
    private final float height;
    private boolean hovered;
    private boolean highlighted;
    private boolean selected;

    /** A diamond of {@code width} x {@code height} whose bounds start at (0, 0), drawn for {@code owner}. */
    public Marker(Object owner, float width, float height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.x = width / 2;
        this.y = height / 2;
    }

    /** A marker on {@code image}. */
    public Marker(BufferedImage image) {
        this(null, 12, 12);
        this.image = image;
        this.x = 0;
        this.y = 0;
    }

    public Object getOwner() {
        return owner;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }

    /** The size of the image the marker is on (0 x 0 without one). */
    public Dimension getImageSize() {
        return image == null ? new Dimension() : new Dimension(image.getWidth(), image.getHeight());
    }

    public void setPosition(Tuple2f p) {
        x = p.x;
        y = p.y;
    }

    /** The marker's position in image pixels. */
    public Geometry2.PixelPoint getPixel() {
        return new Geometry2.PixelPoint(x, y);
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * With {@code draw}, paints the marker through {@code tx} (scaled by {@code resolution}) and returns true.
     * Otherwise tests whether {@code pick} lies within {@code resolution} pixels of the marker (after
     * {@code tx}); the answer also becomes the hover state.
     */
    public boolean render(boolean draw, Tuple2f pick, Graphics2D g, float resolution, AffineTransform tx) {
        Point2D c = tx.transform(new Point2D.Float(x, y), null);
        if (!draw) {
            hovered = pick != null && c.distance(pick.x, pick.y) <= Math.max(resolution, width / 2);
            return hovered;
        }
        if (g == null) {
            return false;
        }
        float s = Math.max(1, resolution);
        Shape d = diamond((float) c.getX(), (float) c.getY(), width * s / 2, height * s / 2);
        Color old = g.getColor();
        g.setColor(selected ? Color.RED : highlighted || hovered ? Color.ORANGE : Color.YELLOW);
        g.fill(d);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(1f));
        g.draw(d);
        g.setColor(old);
        return true;
    }

    private static Path2D diamond(float cx, float cy, float rx, float ry) {
        Path2D.Float p = new Path2D.Float();
        p.moveTo(cx, cy - ry);
        p.lineTo(cx + rx, cy);
        p.lineTo(cx, cy + ry);
        p.lineTo(cx - rx, cy);
        p.closePath();
        return p;
    }

    private Path2D shape() {
        return diamond(x, y, width / 2, height / 2);
    }

    @Override
    public Rectangle getBounds() {
        return shape().getBounds();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return shape().getBounds2D();
    }

    @Override
    public boolean contains(double px, double py) {
        return shape().contains(px, py);
    }

    @Override
    public boolean contains(Point2D p) {
        return shape().contains(p);
    }

    @Override
    public boolean intersects(double rx, double ry, double w, double h) {
        return shape().intersects(rx, ry, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return shape().intersects(r);
    }

    @Override
    public boolean contains(double rx, double ry, double w, double h) {
        return shape().contains(rx, ry, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return shape().contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return shape().getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return shape().getPathIterator(at, flatness);
    }
}
