package unnamed;

import geometry.Basis;
import geometry.Matrix4;
import geometry.Point;
import geometry.Point3d;
import geometry.ScenePoint;
import geometry.Vector3d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;

/**
 * A straight pipe segment of the scene: a cylinder between two end points with a radius, and
 * optional caps at its start, end and middle. Its two end points are its vertices. Positions are
 * local to the segment's scope; the {@code world} flags ask for world coordinates instead.
 */
public class Edge extends Anchor implements ShapeItem, SolidPrimitive {
    private final Point3d[] ends = {new Point3d(), new Point3d()};
    private float radius;
    private boolean startCap;
    private boolean endCap;
    private boolean midCap;
    private final Object context;
    private String units = "m";
    private boolean geometryValid;
    private boolean solid;

    public Edge() {
        this(null, null);
    }

    /** A segment in {@code parent} (may be null) made for {@code context} (its access right or settings). */
    public Edge(Scope parent, Object context) {
        super(parent);
        this.context = context;
        this.typeKey = "edge";
        vertices.add(new geometry.Point3f());
        vertices.add(new geometry.Point3f());
    }

    /** The access right the segment was made with, else the one of its scope. */
    public AccessRight getContext() {
        return context instanceof AccessRight ? (AccessRight) context : getTransform();
    }

    // ---- shape

    /** Sets both end points and the radius. */
    public void setEndpoints(Tuple3d start, Tuple3d end, double radius) {
        ends[0].set(start);
        ends[1].set(end);
        this.radius = (float) radius;
        invalidate();
    }

    public void setAxis(Tuple3d start, Tuple3d end, double radius) {
        setEndpoints(start, end, radius);
    }

    public void setShape(Tuple3d start, Tuple3d end, double radius) {
        setEndpoints(start, end, radius);
    }

    public void redefine(Tuple3d start, Tuple3d end, double radius) {
        setEndpoints(start, end, radius);
    }

    /** Moves end point {@code side} (0 start, 1 end). */
    public void setEndpoint(int side, Tuple3d p) {
        ends[side].set(p);
        invalidate();
    }

    public void setRadius(double radius) {
        this.radius = (float) radius;
        invalidate();
    }

    /** Turns the segment round: start and end caps change places (the end points stay). */
    public void flip() {
        boolean c = startCap;
        startCap = endCap;
        endCap = c;
        setModified(true);
    }

    /**
     * Takes the axis and radius of fitted cylinder coefficients (see {@link Projection}); the end
     * points become {@code start} and {@code end} projected onto that axis.
     */
    public void setFromCoefficients(double[] c, Tuple3d start, Tuple3d end) {
        Vector3d axis = Projection.axisOf(c);
        Point3d base = Projection.basePoint(c);
        ends[0].set(project(base, axis, start));
        ends[1].set(project(base, axis, end));
        radius = (float) c[4];
        invalidate();
    }

    private static Point3d project(Point3d base, Vector3d axis, Tuple3d p) {
        double t = (p.x - base.x) * axis.x + (p.y - base.y) * axis.y + (p.z - base.z) * axis.z;
        return new Point3d(base.x + t * axis.x, base.y + t * axis.y, base.z + t * axis.z);
    }

    /** A copy moved by {@code delta} along its axis, in the same scope. */
    public Edge offsetBy(double delta) {
        Vector3d d = getAxis(false);
        Edge e = copy();
        Point3d a = new Point3d(ends[0]);
        Point3d b = new Point3d(ends[1]);
        a.scaleAdd(delta, d, a);
        b.scaleAdd(delta, d, b);
        e.setEndpoints(a, b, radius);
        e.updateGeometry();
        return e;
    }

    private Edge copy() {
        Edge e = new Edge(scope, context);
        e.setEndpoints(ends[0], ends[1], radius);
        e.startCap = startCap;
        e.endCap = endCap;
        e.midCap = midCap;
        e.units = units;
        e.setName(getName(), false);
        e.label = label;
        e.color = color;
        return e;
    }

    /**
     * Joins segments that continue one another (parallel within {@code tolerance} as cosine of their
     * angle, same radius within 10 %, touching end to start within their radius) into single segments.
     */
    public static List<Edge> merge(List<Edge> edges, double tolerance) {
        List<Edge> out = new ArrayList<>();
        for (Edge e : edges) {
            out.add(e.copy());
        }
        boolean joined = true;
        while (joined) {
            joined = false;
            for (int i = 0; i < out.size() && !joined; i++) {
                for (int j = 0; j < out.size() && !joined; j++) {
                    Edge a = out.get(i);
                    Edge b = out.get(j);
                    if (i != j && a.continuesInto(b, tolerance)) {
                        a.setEndpoints(a.ends[0], b.ends[1], 0.5 * (a.radius + b.radius));
                        a.endCap = b.endCap;
                        out.remove(j);
                        joined = true;
                    }
                }
            }
        }
        for (Edge e : out) {
            e.updateGeometry();
        }
        return out;
    }

    private boolean continuesInto(Edge b, double tolerance) {
        double r = Math.max(radius, b.radius);
        return Math.abs(getAxis(false).dot(b.getAxis(false))) >= tolerance
                && Math.abs(radius - b.radius) <= 0.1 * r
                && ends[1].distance(b.ends[0]) <= Math.max(r, 1e-9)
                && getAxis(false).dot(b.getAxis(false)) > 0;
    }

    // ---- caps

    public boolean hasStartCap() {
        return startCap;
    }

    public boolean hasEndCap() {
        return endCap;
    }

    public boolean hasMidCap() {
        return midCap;
    }

    /** Sets the caps: start, end and (if given) middle. */
    public void setCaps(boolean[] caps) {
        startCap = caps.length > 0 && caps[0];
        endCap = caps.length > 1 && caps[1];
        midCap = caps.length > 2 && caps[2];
        invalidate();
    }

    // ---- reading

    private Point3d at(int side, boolean world) {
        Point3d p = new Point3d(ends[side]);
        if (world) {
            Matrix4 m = getWorldMatrix();
            if (m != null) {
                m.transform(p);
            }
        }
        return p;
    }

    public Point getEndpoint(int side, boolean world) {
        return new Point(at(side, world));
    }

    public Point getPosition(int side, boolean world) {
        return getEndpoint(side, world);
    }

    public Point getPoint(int side, boolean world) {
        return getEndpoint(side, world);
    }

    public ScenePoint pointAt(int side, boolean world) {
        return new ScenePoint(at(side, world));
    }

    public ScenePoint getMidpoint(boolean world) {
        Point3d a = at(0, world);
        a.interpolate(at(1, world), 0.5);
        return new ScenePoint(a);
    }

    /** The unit direction from start to end (zero for a degenerate segment). */
    public Basis getAxis(boolean world) {
        Basis d = new Basis();
        d.sub(at(1, world), at(0, world));
        if (d.lengthSquared() > 0) {
            d.normalize();
        }
        return d;
    }

    public Basis getDirection(boolean world) {
        return getAxis(world);
    }

    public Basis getBasis(boolean world) {
        return getAxis(world);
    }

    public float getRadius(boolean world) {
        return world ? (float) (radius * scale()) : radius;
    }

    /** The diameter. */
    public double getWidth(boolean world) {
        return 2.0 * getRadius(world);
    }

    public double getLength(boolean world) {
        return at(0, world).distance(at(1, world));
    }

    private double scale() {
        Matrix4 m = getWorldMatrix();
        return m == null ? 1 : m.getScale();
    }

    /** The distance of local point {@code p} from the mantle of the segment: negative inside. */
    public double signedDistance(Tuple3d p) {
        Vector3d axis = getAxis(false);
        Point3d q = project(ends[0], axis, p);
        double len = getLength(false);
        double t = (q.x - ends[0].x) * axis.x + (q.y - ends[0].y) * axis.y + (q.z - ends[0].z) * axis.z;
        double radial = Math.sqrt((p.x - q.x) * (p.x - q.x) + (p.y - q.y) * (p.y - q.y) + (p.z - q.z) * (p.z - q.z))
                - radius;
        double axial = t < 0 ? -t : t > len ? t - len : 0;
        return axial > 0 ? Math.hypot(Math.max(radial, 0), axial) : radial;
    }

    /** Whether point (x, y, z) lies in the segment's cylinder. */
    @Override
    public boolean contains(double x, double y, double z) {
        return signedDistance(new Point3d(x, y, z)) <= 0;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /** The selected end point (0 or 1), or -1. */
    public int getSelectedIndex() {
        return selectedVertex;
    }

    // ---- geometry and display

    /** Marks the derived geometry as out of date. */
    public void invalidate() {
        geometryValid = false;
        setModified(true);
    }

    /** Makes the end points the segment's vertices again. */
    public void updateGeometry() {
        vertices.get(0).set(ends[0]);
        vertices.get(1).set(ends[1]);
        geometryValid = true;
        rebuild();
    }

    /** Brings the geometry up to date if it is not. */
    public void prepare() {
        if (!geometryValid) {
            updateGeometry();
        }
    }

    public void update() {
        updateGeometry();
        fireChange(Event.RECALCULATE_SHAPE, true, null);
    }

    /** Updates the geometry and tells the display, fully ({@code full}) or just the shape. */
    public void updateDisplay(boolean full) {
        prepare();
        fireChange(full ? Event.STRUCTURE_MODIFIED : Event.RECALCULATE_SHAPE, full, null);
    }

    @Override
    public void finish() {
        updateGeometry();
        super.finish();
    }

    /**
     * Applies settings taken from another object: a PropertyBag or map of entries is copied into
     * this segment's entries (under {@code prefix}); then the segment is finished, made visible in
     * 3D ({@code in3D}) and on the map ({@code inMap}), and its change reported ({@code notify}).
     */
    public void configure(Object settings, String prefix, boolean finish, boolean in3D, boolean inMap,
            boolean notify) {
        if (settings instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) settings).entrySet()) {
                setEntry(prefix + e.getKey(), String.valueOf(e.getValue()), false);
            }
        }
        if (finish) {
            finish();
        }
        drawnIn3D = in3D;
        drawnInMap = inMap;
        if (notify) {
            fireChange(Event.STRUCTURE_MODIFIED, true, null);
        }
    }

    /**
     * Fits the segment again to the samples of {@code seeds} around it (see
     * {@link PipeFitter#buildSegment}) and takes the fitted radius; returns the fitted model, or
     * null if none fits.
     */
    public BaseModel refit(List<Flags2> flags, List<BaseElement> seeds, boolean isVirtual, int mode,
            Map<Context2, Context2> spatialIndex, int smoothLevel) {
        SegmentRecord r = PipeFitter.buildSegment(at(0, false), at(1, false), radius, getContext(), flags, seeds,
                isVirtual, mode, spatialIndex, smoothLevel);
        if (r == null || r.segment == null) {
            return null;
        }
        radius = r.segment.getRadius(false);
        invalidate();
        updateGeometry();
        return r.parent;
    }

    // ---- as the solid of a shape

    /** Makes the geometry of the solid. */
    public void build() {
        finish();
    }

    /** Sets the style key the solid is drawn with. */
    public void setStyle(String style, boolean notify) {
        setTypeKey(style);
        if (notify) {
            fireChange(Event.RECALCULATE_SHAPE, false, null);
        }
    }

    public void setGroup(String group) {
        setGroupName(group);
    }

    /** The problems of the solid: reported in an accumulator that holds its bounds. */
    public ErrorAccumulator validate() {
        ErrorAccumulator e = new ErrorAccumulator();
        for (geometry.Point3f p : vertices) {
            e.include(p.x, p.y, p.z);
        }
        if (getLength(false) == 0) {
            e.addError("Segment " + getName() + " has no length");
        }
        if (radius <= 0) {
            e.addError("Segment " + getName() + " has no radius");
        }
        return e;
    }

    public void setSolid(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }

    /** The distance of point (x, y, z) from the mantle: negative inside. */
    public double distanceTo(double x, double y, double z) {
        return signedDistance(new Point3d(x, y, z));
    }

    /** Where the ray from {@code origin} along {@code direction} first meets the cylinder; null if it misses. */
    @Override
    public GeoPoint intersect(Point3d origin, geometry.Vector3d direction) {
        double len = getLength(false);
        if (direction.lengthSquared() == 0 || len == 0) {
            return null;
        }
        Vector3d d = new Vector3d(direction);
        d.normalize();
        if (contains(origin.x, origin.y, origin.z)) {
            return point(origin, d, 0);
        }
        Vector3d a = getAxis(false);
        Vector3d w = new Vector3d();
        w.sub(origin, ends[0]);
        double da = d.dot(a);
        double wa = w.dot(a);
        Vector3d dp = new Vector3d(d.x - da * a.x, d.y - da * a.y, d.z - da * a.z);
        Vector3d wp = new Vector3d(w.x - wa * a.x, w.y - wa * a.y, w.z - wa * a.z);
        double qa = dp.dot(dp);
        double qb = 2 * wp.dot(dp);
        double qc = wp.dot(wp) - (double) radius * radius;
        double lo;
        double hi;
        if (qa < 1e-15) {
            if (qc > 0) {
                return null;
            }
            lo = -Double.MAX_VALUE;
            hi = Double.MAX_VALUE;
        } else {
            double disc = qb * qb - 4 * qa * qc;
            if (disc < 0) {
                return null;
            }
            lo = (-qb - Math.sqrt(disc)) / (2 * qa);
            hi = (-qb + Math.sqrt(disc)) / (2 * qa);
        }
        double best = Double.NaN;
        double[] candidates = {lo, hi, Math.abs(da) < 1e-15 ? Double.NaN : -wa / da,
            Math.abs(da) < 1e-15 ? Double.NaN : (len - wa) / da};
        for (double t : candidates) {
            if (Double.isNaN(t) || t < 0 || t < lo - 1e-12 || t > hi + 1e-12) {
                continue;
            }
            double axial = wa + t * da;
            if (axial >= -1e-12 && axial <= len + 1e-12 && (Double.isNaN(best) || t < best)) {
                best = t;
            }
        }
        return Double.isNaN(best) ? null : point(origin, d, best);
    }

    private GeoPoint point(Point3d origin, Vector3d d, double t) {
        GeoPoint g = new GeoPoint();
        g.setPosition((float) (origin.x + t * d.x), (float) (origin.y + t * d.y), (float) (origin.z + t * d.z), 0);
        g.setColor(color.getRGB());
        return g;
    }

    @Override
    public String toString() {
        return "Edge[" + getName() + ": " + ends[0] + " - " + ends[1] + ", r " + radius + "]";
    }
}
