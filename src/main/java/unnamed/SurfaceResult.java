package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A built surface: its outline loops (the outer one first), from which the surface item is made. */
public class SurfaceResult extends Identifier {
    public List<Loop> loops = new ArrayList<>();

    public SurfaceResult(Reporter listener) {
        super("surface", listener);
    }

    /** The loops, or with {@code points} the points of each loop. */
    public Object describe(boolean points) {
        if (!points) {
            return loops;
        }
        List<List<Geometry2.Point3f>> out = new ArrayList<>();
        loops.forEach(l -> out.add(l.getPoints()));
        return out;
    }

    /** A surface bounded by the first loop, with the properties as its attributes. */
    @Override
    protected Anchor createNode(boolean recurse, AppContext3 context, AccessRight access, boolean bakeTransform,
            boolean adjustForCameraViewDirection) {
        if (loops.isEmpty()) {
            return null;
        }
        Surface s = new Surface(null, access);
        List<geometry.Point3d> pts = new ArrayList<>();
        for (Geometry2.Point3f p : loops.get(0).getPoints()) {
            pts.add(new geometry.Point3d(p));
        }
        s.setPoints(pts);
        properties.asMap().forEach((k, v) -> s.put(String.valueOf(k), String.valueOf(v), false));
        return s;
    }
}
