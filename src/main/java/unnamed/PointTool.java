package unnamed;

import geometry.Point3d;
import geometry.Vector3d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Picks a direction by two points. In a 3D view it collects the two picked points and yields the vector from the
 * first to the second; in an image annotation it places a point marker (pressed, with a preview while hovering).
 */
public class PointTool extends ToolBase implements AnnotationTool {
    private static final int MARK = 5;

    private Point2D hover;
    private Point2D marker;
    private boolean hovering;

    // ---- picks in a view (collected by the tool base, one pick per descriptor)

    public Point3d getPoint(int i) {
        return new Point3d(((PickHit) items.get(i)).getLayout());
    }

    /** Complete with both points picked (or, in an image, with the marker placed). */
    @Override
    public boolean isComplete() {
        return super.isComplete() || marker != null;
    }

    /** The vector from the first to the second point. */
    @Override
    public Object createResult() {
        if (itemCount < 2) {
            return null;
        }
        Vector3d v = new Vector3d();
        v.sub(getPoint(1), getPoint(0));
        return v;
    }

    /** Two picks: the start and the end of the direction. */
    @Override
    public List<ClassListConfig> getDescriptors() {
        return List.of(new ClassListConfig(PickHit.class, new Messages("tool.point.first"), "first"),
                new ClassListConfig(PickHit.class, new Messages("tool.point.second"), "second"));
    }

    @Override
    public Messages getHelpTopic() {
        return new Messages("tool.point.help");
    }

    @Override
    public String getLabel() {
        return Messages.get("tool.point");
    }

    // ---- point marker in an image

    public void setHoverPoint(Point2D p) {
        hover = p;
    }

    /** Places the marker at {@code p} (image coordinates). */
    public void pressAt(Point2D p) {
        marker = p;
    }

    @Override
    public boolean canActivate() {
        return marker == null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /** Starts placing a new marker. */
    @Override
    public void activate() {
        marker = null;
        hovering = false;
    }

    @Override
    public void onHover() {
        hovering = true;
    }

    @Override
    public ToolType getTool() {
        return ToolType.NOTHING;
    }

    @Override
    public int getCursorType() {
        return Cursor.CROSSHAIR_CURSOR;
    }

    /** Draws the marker, or (active) the hover preview, as a cross in view coordinates. */
    @Override
    public void paint(Graphics g, AffineTransform view, boolean active) {
        Point2D p = marker != null ? marker : active && hovering ? hover : null;
        if (p == null) {
            return;
        }
        Point2D q = view.transform(p, null);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(marker != null ? Color.RED : Color.ORANGE);
        g2.setStroke(new BasicStroke(2f));
        int x = (int) Math.round(q.getX());
        int y = (int) Math.round(q.getY());
        g2.drawLine(x - MARK, y, x + MARK, y);
        g2.drawLine(x, y - MARK, x, y + MARK);
        g2.dispose();
    }

    public boolean showsLineWidth() {
        return false;
    }

    public boolean showsFontSize() {
        return false;
    }

    public boolean showsFillColor() {
        return false;
    }

    public boolean showsStrokeColor() {
        return false;
    }

    public boolean showsMenu() {
        return false;
    }
}
