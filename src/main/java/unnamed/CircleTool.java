package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

/** A circle annotation: its centre, then a point on it. */
public class CircleTool extends AnnotationTool.ShapeTool {
    public CircleTool(AnnotationDialog dialog) {
        super(dialog, 2);
    }

    @Override
    protected Shape shape(Point2D a, Point2D b) {
        double r = a.distance(b);
        return new Ellipse2D.Double(a.getX() - r, a.getY() - r, 2 * r, 2 * r);
    }

    @Override
    public ToolType getTool() {
        return ToolType.CIRCLES;
    }
}
