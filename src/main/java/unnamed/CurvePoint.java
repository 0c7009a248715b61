package unnamed;

/** A point of a plane curve (x, y in the plane), as a sample. */
public class CurvePoint extends Sample {
    public CurvePoint(double x, double y) {
        super(x, y, 0);
    }
}
