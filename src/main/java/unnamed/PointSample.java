package unnamed;

/** A bare point sample at (x, y, z). */
public class PointSample extends Sample {
    public PointSample(double x, double y, double z) {
        super(x, y, z);
    }
}
