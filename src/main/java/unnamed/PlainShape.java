package unnamed;

import geometry.Point3d;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3f;

/** A rectangular outline without a fill: built as a closed curve through the rectangle's corners. */
public class PlainShape extends BoundedShape {
    @Override
    protected Anchor createNode(boolean recurse, AppContext3 context, AccessRight access, boolean bakeTransform,
            boolean adjustForCameraViewDirection) {
        List<Point3f> pts = new ArrayList<>();
        for (Point3d p : getCorners()) {
            pts.add(new Point3f(p));
        }
        pts.add(new Point3f(pts.get(0)));
        Curve c = new Curve(null, access);
        c.setPoints(pts);
        return describe(c);
    }
}
