package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import geometry.Point3d;
import geometry.Point3f;

/** A chain of edges joined end to end: built from loose edges and turned into a curve item. */
public class Clip {
    private static int nextId = 1;

    public final int id;
    private final LinkedList<Point3d> points = new LinkedList<>();
    private final List<Edge> edges = new ArrayList<>();

    private Clip(Edge first) {
        id = nextId++;
        edges.add(first);
        points.add(first.getEndpoint(0, true));
        points.add(first.getEndpoint(1, true));
    }

    /**
     * Chains the edges: an edge joins a chain when one of its ends lies within {@code maxGap} of a
     * chain end and it turns by at most {@code maxAngle} radians there. With {@code reversible}
     * an edge may join reversed. Chains shorter than {@code minLength} (lengths times
     * {@code scale}) are dropped.
     */
    public static List<Clip> build(List<Edge> source, double maxGap, double minLength, double maxAngle,
            boolean reversible, double scale) {
        List<Edge> left = new ArrayList<>(source);
        List<Clip> clips = new ArrayList<>();
        while (!left.isEmpty()) {
            Clip c = new Clip(left.remove(0));
            boolean grown = true;
            while (grown) {
                grown = false;
                for (int i = 0; i < left.size() && !grown; i++) {
                    grown = c.join(left.get(i), maxGap, maxAngle, reversible);
                    if (grown) {
                        left.remove(i);
                    }
                }
            }
            if (c.getLength() * scale >= minLength) {
                clips.add(c);
            }
        }
        return clips;
    }

    /** Adds the edge at the chain's end or start when it fits there. */
    private boolean join(Edge e, double maxGap, double maxAngle, boolean reversible) {
        Point3d a = e.getEndpoint(0, true);
        Point3d b = e.getEndpoint(1, true);
        for (int flip = 0; flip < (reversible ? 2 : 1); flip++) {
            Point3d s = flip == 0 ? a : b;
            Point3d t = flip == 0 ? b : a;
            if (points.getLast().distance(s) <= maxGap && turn(points.get(points.size() - 2), points.getLast(), t) <= maxAngle) {
                points.addLast(t);
                edges.add(e);
                return true;
            }
            if (points.getFirst().distance(t) <= maxGap && turn(s, points.getFirst(), points.get(1)) <= maxAngle) {
                points.addFirst(s);
                edges.add(0, e);
                return true;
            }
        }
        return false;
    }

    /** The angle between the directions p-&gt;q and q-&gt;r. */
    private static double turn(Point3d p, Point3d q, Point3d r) {
        org.jogamp.vecmath.Vector3d u = new org.jogamp.vecmath.Vector3d();
        org.jogamp.vecmath.Vector3d v = new org.jogamp.vecmath.Vector3d();
        u.sub(q, p);
        v.sub(r, q);
        return u.lengthSquared() == 0 || v.lengthSquared() == 0 ? 0 : u.angle(v);
    }

    public List<Edge> getEdges() {
        return edges;
    }

    /** The length of the chain's polyline. */
    public double getLength() {
        double len = 0;
        Point3d prev = null;
        for (Point3d p : points) {
            len += prev == null ? 0 : prev.distance(p);
            prev = p;
        }
        return len;
    }

    public String getName() {
        return "Clip " + id;
    }

    /**
     * A curve through the chain's points (world points, or with {@code world} false relative to the
     * chain's start), for the access right's scene; {@code closed} closes the curve, {@code select}
     * selects it.
     */
    public Anchor createItem(boolean world, AppContext4 context, AccessRight access, boolean closed, boolean select) {
        Curve curve = new Curve(null, access);
        List<Point3f> pts = new ArrayList<>();
        for (Point3d p : points) {
            Point3f q = new Point3f(p);
            if (!world) {
                q.sub(new Point3f(points.getFirst()));
            }
            pts.add(q);
        }
        curve.setPoints(pts);
        curve.setClosed(closed);
        curve.setName(getName(), false);
        if (select) {
            curve.setSelected(true);
        }
        return curve;
    }
}
