package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * An annotation drawn on an image in the {@link AnnotationDialog}: it is built with the pointer until it is
 * complete, can then be picked again (activated), and paints itself through a view transform.
 */
public interface AnnotationTool {
    boolean isComplete();

    /** True when the annotation can be picked again. */
    boolean canActivate();

    /** True when the pointer is on the annotation. */
    boolean isAvailable();

    /** Picks the annotation. */
    void activate();

    /** The pointer moved while the annotation is the current one. */
    void onHover();

    ToolType getTool();

    default ToolType getToolType() {
        return getTool();
    }

    int getCursorType();

    /** Paints the annotation through {@code view}; {@code active} highlights it. */
    void paint(Graphics g, AffineTransform view, boolean active);

    /** Draws the annotation into an image (as {@link #paint}). */
    default void draw(Graphics g, AffineTransform view, boolean active) {
        paint(g, view, active);
    }

    /**
     * A shape placed by pressing the pointer on its points (in image coordinates) on the dialog's canvas;
     * it takes the dialog's stroke, fill and line width when it is complete.
     */
    abstract class ShapeTool implements AnnotationTool {
        protected final AnnotationDialog dialog;
        protected final List<Point2D> points = new ArrayList<>();
        private final int needed;
        protected Point2D hover;
        protected Color stroke;
        protected Color fill;
        protected int width;
        private boolean selected;

        protected ShapeTool(AnnotationDialog dialog, int needed) {
            this.dialog = dialog;
            this.needed = needed;
            takeStyle();
            if (dialog.canvas != null) {
                MouseAdapter m = new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        if (dialog.currentTool == ShapeTool.this && !isComplete()) {
                            points.add(toImage(e.getPoint()));
                            if (isComplete()) {
                                takeStyle();
                            }
                            dialog.repaint();
                        }
                    }

                    @Override
                    public void mouseMoved(MouseEvent e) {
                        hover = toImage(e.getPoint());
                    }
                };
                dialog.canvas.addMouseListener(m);
                dialog.canvas.addMouseMotionListener(m);
            }
        }

        private void takeStyle() {
            stroke = dialog.getStrokeColor();
            fill = dialog.getFillColor();
            width = dialog.getLineWidth();
        }

        /** The image point under view point {@code p}. */
        protected Point2D toImage(Point p) {
            AffineTransform t = dialog.viewTransform != null ? dialog.viewTransform : new AffineTransform();
            try {
                return t.inverseTransform(p, null);
            } catch (NoninvertibleTransformException e) {
                return new Point2D.Double(p.x, p.y);
            }
        }

        /** The shape through {@code a} and {@code b} (image coordinates). */
        protected abstract Shape shape(Point2D a, Point2D b);

        @Override
        public boolean isComplete() {
            return points.size() >= needed;
        }

        @Override
        public boolean canActivate() {
            return isComplete();
        }

        @Override
        public boolean isAvailable() {
            Point m = dialog.canvas != null ? dialog.canvas.getMousePosition() : null;
            if (m == null || !isComplete()) {
                return false;
            }
            Point2D p = toImage(m);
            Shape s = shape(points.get(0), points.get(points.size() - 1));
            return new BasicStroke(Math.max(width, 6)).createStrokedShape(s).contains(p) || s.contains(p);
        }

        @Override
        public void activate() {
            selected = true;
        }

        @Override
        public void onHover() {
            Point m = dialog.canvas != null ? dialog.canvas.getMousePosition() : null;
            if (m != null) {
                hover = toImage(m);
            }
        }

        @Override
        public int getCursorType() {
            return Cursor.CROSSHAIR_CURSOR;
        }

        @Override
        public void paint(Graphics g, AffineTransform view, boolean active) {
            Point2D a = points.isEmpty() ? null : points.get(0);
            Point2D b = isComplete() ? points.get(points.size() - 1) : hover;
            if (a == null || b == null) {
                return;
            }
            if (!isComplete()) {
                takeStyle();
            }
            Graphics2D g2 = (Graphics2D) g.create();
            Shape s = view.createTransformedShape(shape(a, b));
            if (fill != null && fill.getAlpha() > 0) {
                g2.setColor(fill);
                g2.fill(s);
            }
            g2.setColor(active || selected && dialog.currentTool == this ? stroke.brighter() : stroke);
            g2.setStroke(new BasicStroke((float) (width * Math.sqrt(Math.abs(view.getDeterminant()))),
                    BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g2.draw(s);
            g2.dispose();
        }
    }
}
