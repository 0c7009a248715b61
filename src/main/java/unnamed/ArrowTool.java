package unnamed;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/** An arrow annotation from its first point to its second, with a head at the second. */
public class ArrowTool extends AnnotationTool.ShapeTool {
    public ArrowTool(AnnotationDialog dialog) {
        super(dialog, 2);
    }

    @Override
    protected Shape shape(Point2D a, Point2D b) {
        Path2D.Double p = new Path2D.Double();
        p.moveTo(a.getX(), a.getY());
        p.lineTo(b.getX(), b.getY());
        double ang = Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
        double len = Math.max(10, 3 * width);
        for (double d : new double[] {Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
            p.moveTo(b.getX(), b.getY());
            p.lineTo(b.getX() + len * Math.cos(ang + d), b.getY() + len * Math.sin(ang + d));
        }
        return p;
    }

    @Override
    public ToolType getTool() {
        return ToolType.ARROWS;
    }
}
