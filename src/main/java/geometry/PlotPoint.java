package geometry;

/** A point of a chart plot, in drawing coordinates. */
public class PlotPoint extends Anchor {
    public PlotPoint(double x, double y) {
        super(x, y);
    }
}
