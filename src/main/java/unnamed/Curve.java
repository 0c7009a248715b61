package unnamed;

import geometry.Point3d;
import geometry.Point3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;

/**
 * A pipe or profile along a polyline: its points (the anchor's vertices, local to its scope), a
 * radius, whether it is closed, a comment, and whether it is exported.
 */
public class Curve extends Anchor {
    private final Object context;
    private float radius;
    private String comment = "";
    private boolean exportable = true;
    private boolean closedLoop;

    public Curve() {
        this(null, null);
    }

    /** A curve in {@code parent} (may be null) made for {@code context} (its access right or settings). */
    public Curve(Scope parent, Object context) {
        super(parent);
        this.context = context;
        this.typeKey = "curve";
    }

    public AccessRight getContext() {
        return context instanceof AccessRight ? (AccessRight) context : getTransform();
    }

    /** The assembly the curve belongs to, found up its scopes; null if none. */
    public Assembly getAssembly() {
        for (Object s = scope; s != null; s = s instanceof Scope ? ((Scope) s).getParent() : null) {
            if (s instanceof Assembly) {
                return (Assembly) s;
            }
        }
        return null;
    }

    // ---- points

    public List<Point3f> getPoints(boolean world) {
        List<Point3f> r = new ArrayList<>(vertices.size());
        for (int i = 0; i < vertices.size(); i++) {
            r.add(getVertex(i, world));
        }
        return r;
    }

    public int getPointCount() {
        return vertices.size();
    }

    public Point3d getPoint(int index, boolean world) {
        return new Point3d(getVertex(index, world));
    }

    /** Replaces the points. */
    public void setPoints(List<? extends org.jogamp.vecmath.Tuple3f> points) {
        vertices.clear();
        for (org.jogamp.vecmath.Tuple3f p : points) {
            vertices.add(new Point3f(p));
        }
        invalidateBounds();
        setModified(true);
    }

    /** The mean of the points. */
    public Point3d getCenter(boolean world) {
        Point3d c = new Point3d();
        List<Point3f> pts = getPoints(world);
        for (Point3f p : pts) {
            c.x += p.x / pts.size();
            c.y += p.y / pts.size();
            c.z += p.z / pts.size();
        }
        return c;
    }

    /** The curve becomes a single point at {@code center}: a ball of {@code radius}. */
    public void setShape(Tuple3d center, double radius) {
        vertices.clear();
        vertices.add(new Point3f(center));
        this.radius = (float) radius;
        invalidateBounds();
        setModified(true);
    }

    public double getLength(boolean world) {
        List<Point3f> pts = getPoints(world);
        double len = 0;
        for (int i = 1; i < pts.size(); i++) {
            len += pts.get(i - 1).distance(pts.get(i));
        }
        if (closedLoop && pts.size() > 2) {
            len += pts.get(pts.size() - 1).distance(pts.get(0));
        }
        return len;
    }

    /** Whether point (x, y, z) lies within the radius of the polyline. */
    @Override
    public boolean contains(double x, double y, double z) {
        if (vertices.size() == 1) {
            Point3f p = vertices.get(0);
            return Math.sqrt((x - p.x) * (x - p.x) + (y - p.y) * (y - p.y) + (z - p.z) * (z - p.z)) <= radius;
        }
        for (int i = 1; i < vertices.size(); i++) {
            Point3f a = vertices.get(i - 1);
            Point3f b = vertices.get(i);
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double dz = b.z - a.z;
            double len2 = dx * dx + dy * dy + dz * dz;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy + (z - a.z) * dz) / len2));
            double qx = x - a.x - t * dx;
            double qy = y - a.y - t * dy;
            double qz = z - a.z - t * dz;
            if (Math.sqrt(qx * qx + qy * qy + qz * qz) <= radius) {
                return true;
            }
        }
        return false;
    }

    public double getRadius(boolean world) {
        return world && getWorldMatrix() != null ? radius * getWorldMatrix().getScale() : radius;
    }

    public void setRadius(double radius) {
        this.radius = (float) radius;
        setModified(true);
    }

    public boolean isClosed() {
        return closedLoop;
    }

    public void setClosed(boolean closed) {
        this.closedLoop = closed;
        setModified(true);
    }

    public boolean isExportable() {
        return exportable && !isHidden();
    }

    public void setExportable(boolean exportable) {
        this.exportable = exportable;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment;
    }

    /** The plane mapping (display frame) the curve's points are exported through. */
    public Config2 getPlaneMap() {
        return getFrame();
    }

    /**
     * A copy moved by {@code delta} along the curve's start direction (for a single point: along
     * the scope's z axis).
     */
    public Curve offsetBy(double delta) {
        Curve c = copy();
        double dx = 0;
        double dy = 0;
        double dz = 1;
        if (vertices.size() > 1) {
            Point3f a = vertices.get(0);
            Point3f b = vertices.get(1);
            double len = a.distance(b);
            if (len > 0) {
                dx = (b.x - a.x) / len;
                dy = (b.y - a.y) / len;
                dz = (b.z - a.z) / len;
            }
        }
        for (Point3f p : c.vertices) {
            p.x += (float) (delta * dx);
            p.y += (float) (delta * dy);
            p.z += (float) (delta * dz);
        }
        c.invalidateBounds();
        return c;
    }

    private Curve copy() {
        Curve c = new Curve(scope, context);
        for (Point3f p : vertices) {
            c.vertices.add(new Point3f(p));
        }
        c.radius = radius;
        c.closedLoop = closedLoop;
        c.comment = comment;
        c.exportable = exportable;
        c.label = label;
        c.color = color;
        c.setName(getName(), false);
        return c;
    }

    /** Settings applied as in {@link Edge#configure}: entries copied, finished, display flags set. */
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

    // ---- used by the fitting tasks

    /**
     * Simplifies the polyline: points closer than {@code tolerance} to the line through their
     * kept neighbours are dropped (Douglas-Peucker); the change is reported when {@code notify}.
     */
    public void simplify(double tolerance, boolean notify) {
        if (vertices.size() < 3) {
            return;
        }
        boolean[] keep = new boolean[vertices.size()];
        keep[0] = true;
        keep[keep.length - 1] = true;
        simplify(0, keep.length - 1, tolerance, keep);
        List<Point3f> kept = new ArrayList<>();
        for (int i = 0; i < keep.length; i++) {
            if (keep[i]) {
                kept.add(vertices.get(i));
            }
        }
        if (kept.size() != vertices.size()) {
            vertices.clear();
            vertices.addAll(kept);
            invalidateBounds();
            if (notify) {
                fireChange(Event.RECALCULATE_SHAPE, false, null);
            }
        }
    }

    private void simplify(int from, int to, double tolerance, boolean[] keep) {
        Point3f a = vertices.get(from);
        Point3f b = vertices.get(to);
        double best = -1;
        int index = -1;
        for (int i = from + 1; i < to; i++) {
            double d = Projection.residual(vertices.get(i).x, vertices.get(i).y, vertices.get(i).z, a.x, a.y, a.z,
                    b.x, b.y, b.z, 0);
            if (d > best) {
                best = d;
                index = i;
            }
        }
        if (index >= 0 && best > tolerance) {
            keep[index] = true;
            simplify(from, index, tolerance, keep);
            simplify(index, to, tolerance, keep);
        }
    }

    /** Takes the points of a joined polyline (tuples of any precision) as the curve's points. */
    public void setJoinedPoints(List<?> joined) {
        List<Point3f> pts = new ArrayList<>();
        for (Object o : joined) {
            double[] p = CoordinateFrame.xyz(o);
            pts.add(new Point3f((float) p[0], (float) p[1], (float) p[2]));
        }
        setPoints(pts);
    }

    /** An envelope: a copy of the curve with {@code radius}. */
    public Curve copyWithRadius(double radius) {
        Curve c = copy();
        c.radius = (float) radius;
        return c;
    }
}
