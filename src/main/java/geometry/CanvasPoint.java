package geometry;

/** A point on a drawing canvas. */
public class CanvasPoint extends Anchor {
    public CanvasPoint(double x, double y) {
        super(x, y);
    }
}
