package unnamed;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

/** The rectangle spanned from corner {@code a} along the edge to {@code b} and across to {@code c}. */
public class PlaneSurface extends MapView {
    public PlaneSurface(Point3f a, Point3f b, Point3f c) {
        Vector3f x = new Vector3f();
        x.sub(b, a);
        Vector3f y = new Vector3f();
        y.sub(c, b);
        CoordinateFrame f = new CoordinateFrame();
        f.setOrigin(a);
        f.setAxes(x, y, true, true);
        float width = x.length();
        Vector3f ux = new Vector3f(x);
        if (width > 0) {
            ux.scale(1 / width);
        }
        float along = y.dot(ux);
        float height = (float) Math.sqrt(Math.max(0, y.lengthSquared() - along * along));
        setExtent(f, 0f, 0f, width, height);
    }

    @Override
    public boolean contains(double x, double y) {
        return true;
    }
}
