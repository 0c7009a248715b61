package unnamed;

import geometry.Point3d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A rectangular shape of a scene description: the rectangle (minX, minY)-(maxX, maxY) of its local
 * plane, placed by its transform. It is built as a closed surface carrying the shape's properties.
 */
public class BoundedShape extends Identifier {
    public double minX;
    public double minY;
    public double maxX;
    public double maxY;

    /** The rectangle's corners in scene coordinates, counter-clockwise from (minX, minY). */
    public List<Point3d> getCorners() {
        double[][] uv = {{minX, minY}, {maxX, minY}, {maxX, maxY}, {minX, maxY}};
        List<Point3d> out = new ArrayList<>(4);
        for (double[] c : uv) {
            Point3d p = new Point3d(c[0], c[1], 0);
            transform.transform(p);
            out.add(p);
        }
        return out;
    }

    /** Names {@code a} after the shape and gives it the shape's data and properties as entries. */
    protected Anchor describe(Anchor a) {
        a.setName(getName(), false);
        if (!data.isEmpty()) {
            a.setEntry("data", data, false);
        }
        for (Map.Entry<Object, Object> e : properties.asMap().entrySet()) {
            a.setEntry(String.valueOf(e.getKey()), String.valueOf(e.getValue()), false);
        }
        return a;
    }

    @Override
    protected Anchor createNode(boolean recurse, AppContext3 context, AccessRight access, boolean bakeTransform,
            boolean adjustForCameraViewDirection) {
        Surface s = new Surface(null, access);
        s.setPoints(getCorners());
        s.setClosed(true);
        return describe(s);
    }
}
