package unnamed;

import geometry.Point3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A surface of the scene bounded by a polyline of points (the anchor's vertices), open or
 * closed; its height model is the plane fitted to its points.
 */
public class Surface extends Anchor implements Taggable {
    private final Object context;
    private boolean closedBoundary;

    public Surface() {
        this(null, null);
    }

    /** A surface in {@code parent} (may be null) made for {@code context} (its access right or settings). */
    public Surface(Scope parent, Object context) {
        super(parent);
        this.context = context;
        this.typeKey = "surface";
    }

    public AccessRight getContext() {
        return context instanceof AccessRight ? (AccessRight) context : getTransform();
    }

    /** Replaces the boundary points. */
    public void setPoints(List<? extends org.jogamp.vecmath.Tuple3d> points) {
        vertices.clear();
        for (org.jogamp.vecmath.Tuple3d p : points) {
            vertices.add(new Point3f(p));
        }
        invalidateBounds();
        setModified(true);
    }

    /** The boundary points, in world coordinates when {@code world}. */
    public List<org.jogamp.vecmath.Tuple3f> getVertices(boolean world) {
        List<org.jogamp.vecmath.Tuple3f> r = new ArrayList<>(vertices.size());
        for (int i = 0; i < vertices.size(); i++) {
            r.add(getVertex(i, world));
        }
        return r;
    }

    /** Whether the boundary is a closed loop (set, or first and last point equal). */
    public boolean isClosed() {
        return closedBoundary || vertices.size() > 2 && vertices.get(0).epsilonEquals(vertices.get(vertices.size() - 1),
                1e-6f);
    }

    public void setClosed(boolean closed) {
        closedBoundary = closed;
        setModified(true);
    }

    /**
     * Puts the surface into {@code target} (when given), applies {@code settings} entries (a map),
     * closes the boundary when {@code close}, finishes it when {@code finish}, shows it when
     * {@code visible} and reports the change when {@code notify}.
     */
    public void build(Assembly target, Object settings, boolean close, boolean finish, boolean visible,
            boolean notify) {
        if (target != null) {
            target.add(this);
        }
        if (settings instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) settings).entrySet()) {
                setEntry(String.valueOf(e.getKey()), String.valueOf(e.getValue()), false);
            }
        }
        closedBoundary = close;
        if (finish) {
            finish();
        }
        setHidden(!visible);
        if (notify) {
            fireChange(Event.ITEM_ADDED, true, null);
        }
    }

    /** The plane z = a x + b y + c fitted to the boundary points, as a surface model; null for under three points. */
    public BaseModel buildModel(List<Flags2> flags, List<BaseElement> items, boolean forceGridX, int maxInsertZ,
            Map<?, ?> handles, int accuracy) {
        return planeModel(vertices);
    }

    /**
     * The plane model of the boundary points that no {@code excluded} element contains; null when
     * fewer than three remain (or, when {@code strict}, when any point is excluded).
     */
    public BaseModel partition(Object settings, List<BaseElement> excluded, boolean strict, int limit,
            Map<?, ?> parts, int accuracy) {
        List<Point3f> kept = new ArrayList<>();
        for (Point3f p : vertices) {
            boolean out = false;
            if (excluded != null) {
                for (BaseElement e : excluded) {
                    if (e != null && e.containsPoint(p.x, p.y, p.z, null)) {
                        out = true;
                        break;
                    }
                }
            }
            if (out && strict) {
                return null;
            }
            if (!out) {
                kept.add(p);
            }
        }
        return planeModel(kept);
    }

    private static BaseModel planeModel(List<Point3f> pts) {
        if (pts.size() < 3) {
            return null;
        }
        double[][] a = new double[3][3];
        double[] b = new double[3];
        for (Point3f p : pts) {
            double[] r = {p.x, p.y, 1};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    a[i][j] += r[i] * r[j];
                }
                b[i] += r[i] * p.z;
            }
        }
        org.apache.commons.math3.linear.DecompositionSolver solver = new org.apache.commons.math3.linear.LUDecomposition(
                new org.apache.commons.math3.linear.Array2DRowRealMatrix(a)).getSolver();
        if (!solver.isNonSingular()) {
            return null;
        }
        double[] c = solver.solve(new org.apache.commons.math3.linear.ArrayRealVector(b)).toArray();
        SurfaceBuilder m = new SurfaceBuilder();
        m.setCoefficients(c);
        return m;
    }
}
