package unnamed;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** A rectangle annotation between two opposite corners. */
public class RectangleTool extends AnnotationTool.ShapeTool {
    public RectangleTool(AnnotationDialog dialog) {
        super(dialog, 2);
    }

    @Override
    protected Shape shape(Point2D a, Point2D b) {
        Rectangle2D.Double r = new Rectangle2D.Double(a.getX(), a.getY(), 0, 0);
        r.add(b);
        return r;
    }

    @Override
    public ToolType getTool() {
        return ToolType.RECTANGLES;
    }
}
