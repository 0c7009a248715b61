package geometry;

/** A point on the screen, in pixels. */
public class ScreenPoint extends Anchor {
    public ScreenPoint(double x, double y) {
        super(x, y);
    }
}
