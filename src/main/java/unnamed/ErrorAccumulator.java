package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.UnaryOperator;

import org.jogamp.vecmath.Tuple3d;

import geometry.Layout;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

/**
 * Collects points and errors: the bounding box of the points (optionally in
 * the axes of a frame), their centroid and how far they spread from it, and
 * the error messages met on the way. A box may also be given directly by a
 * centre and radius.
 */
public class ErrorAccumulator {

    private final UnaryOperator<Point3d> toLocal;
    private final UnaryOperator<Point3d> toWorld;
    private final List<Point3d> points = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final Point3d min = new Point3d(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
    private final Point3d max = new Point3d(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
    private boolean boxSet;
    private Object source;

    /** Accumulates in world coordinates. */
    public ErrorAccumulator() {
        toLocal = null;
        toWorld = null;
    }

    /** Accumulates in the axes of {@code frame}. */
    public ErrorAccumulator(CoordinateFrame frame) {
        toLocal = frame == null ? null : p -> toPoint(frame.toLocal(p));
        toWorld = frame == null ? null : p -> toPoint(frame.toWorld(p.x, p.y, p.z));
    }

    /** Accumulates in the axes of {@code frame}. */
    public ErrorAccumulator(Frame frame) {
        toLocal = frame == null ? null : p -> toPoint(frame.toLocal(p));
        toWorld = frame == null ? null : p -> toPoint(frame.toWorld(p.x, p.y, p.z));
    }

    private ErrorAccumulator(UnaryOperator<Point3d> toLocal, UnaryOperator<Point3d> toWorld) {
        this.toLocal = toLocal;
        this.toWorld = toWorld;
    }

    /** A copy of {@code bounds}, or the points of a collection or tuple. */
    public static ErrorAccumulator from(Object bounds) {
        ErrorAccumulator a = new ErrorAccumulator();
        a.add(bounds);
        return a;
    }

    /** An accumulator holding the given errors (and points, if any). */
    public static ErrorAccumulator of(Collection<?> errors) {
        ErrorAccumulator a = new ErrorAccumulator();
        a.addAll(errors);
        return a;
    }

    /** The box of a {@code width} x {@code height} rectangle of {@code source}'s plane, in {@code local}'s axes. */
    public static ErrorAccumulator alignedBox(CoordinateFrame local, CoordinateFrame source, double width,
            double height) {
        ErrorAccumulator a = new ErrorAccumulator(local);
        if (source == null) {
            return a;
        }
        for (int i = 0; i < 4; i++) {
            a.add(toPoint(source.toWorld((i & 1) * width, (i >> 1) * height, 0.0)));
        }
        return a;
    }

    /** True when {@code a} holds a point or a box. */
    public static boolean isValid(ErrorAccumulator a) {
        return a != null && a.boxSet;
    }

    private static Point3d toPoint(Object o) {
        if (o instanceof Point3d) {
            return (Point3d) o;
        }
        if (o instanceof Tuple3d) {
            Tuple3d t = (Tuple3d) o;
            return new Point3d(t.x, t.y, t.z);
        }
        if (o instanceof org.jogamp.vecmath.Tuple3f) {
            org.jogamp.vecmath.Tuple3f t = (org.jogamp.vecmath.Tuple3f) o;
            return new Point3d(t.x, t.y, t.z);
        }
        if (o instanceof geometry.Tuple3f) {
            geometry.Tuple3f t = (geometry.Tuple3f) o;
            return new Point3d(t.getX(), t.getY(), t.getZ());
        }
        return null;
    }

    /** Where the points and errors came from. */
    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    /** Starts afresh: drops the points, the box and the errors. */
    public void prepare() {
        points.clear();
        errors.clear();
        min.set(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
        max.set(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
        boxSet = false;
    }

    /** Adds a point given in world coordinates. */
    public void addPoint(double x, double y, double z) {
        Point3d p = new Point3d(x, y, z);
        if (toLocal != null) {
            p = toLocal.apply(p);
        }
        points.add(p);
        include(p.x, p.y, p.z);
    }

    public void addPoint(Tuple3d p) {
        addPoint(p.x, p.y, p.z);
    }

    public void add(Tuple3d p) {
        addPoint(p.x, p.y, p.z);
    }

    /** Adds a point (any tuple or sample), another accumulator, an error (text or exception), or each of a collection. */
    public void add(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof ErrorAccumulator) {
            include((ErrorAccumulator) o);
        } else if (o instanceof Collection) {
            addAll((Collection<?>) o);
        } else if (o instanceof Object[]) {
            for (Object e : (Object[]) o) {
                add(e);
            }
        } else if (o instanceof Sample) {
            add(((Sample) o).getPoint());
        } else if (o instanceof Throwable) {
            addError(String.valueOf(((Throwable) o).getMessage()));
        } else {
            Point3d p = toPoint(o);
            if (p != null) {
                addPoint(p.x, p.y, p.z);
            } else {
                addError(o.toString());
            }
        }
    }

    public void addAll(Collection<?> items) {
        if (items != null) {
            for (Object o : items) {
                add(o);
            }
        }
    }

    public void addAll(ErrorAccumulator other) {
        include(other);
    }

    public void addAll(Object[] items) {
        add(items);
    }

    /** Adds the points whose flag is 1 (all of them when {@code flags} is null). */
    public void accumulate(List<?> pts, short[] flags) {
        for (int i = 0; i < pts.size(); i++) {
            if (flags == null || flags[i] == 1) {
                add(pts.get(i));
            }
        }
    }

    /** Grows the box to hold a point given in the accumulation axes. */
    public void include(double x, double y, double z) {
        min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
        max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
        boxSet = true;
    }

    /** Takes in the box, points and errors of another accumulator. */
    public void include(ErrorAccumulator other) {
        if (other == null) {
            return;
        }
        errors.addAll(other.errors);
        points.addAll(other.points);
        if (other.boxSet) {
            include(other.min.x, other.min.y, other.min.z);
            include(other.max.x, other.max.y, other.max.z);
        }
    }

    public void addError(String error) {
        errors.add(error);
    }

    public List<String> getErrors() {
        return Collections.unmodifiableList(errors);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /** The errors, one a line. */
    public String report() {
        return String.join(System.lineSeparator(), errors);
    }

    public boolean hasPoints() {
        return !points.isEmpty();
    }

    public int getPointCount() {
        return points.size();
    }

    public Point3d getMin() {
        return new Point3d(min);
    }

    public Point3d getMax() {
        return new Point3d(max);
    }

    public Point3d min() {
        return getMin();
    }

    public Point3d max() {
        return getMax();
    }

    /** Copies the box into {@code lo} and {@code hi}. */
    public void getBounds(Tuple3d lo, Tuple3d hi) {
        lo.set(min);
        hi.set(max);
    }

    public Point3d getCenter() {
        return new Point3d((min.x + max.x) / 2, (min.y + max.y) / 2, (min.z + max.z) / 2);
    }

    public Layout getLayout() {
        return new Layout(getCenter());
    }

    /** Makes the box a cube of half-side {@code radius} around its centre. */
    public void setRadius(double radius) {
        Point3d c = getCenter();
        min.set(c.x - radius, c.y - radius, c.z - radius);
        max.set(c.x + radius, c.y + radius, c.z + radius);
        boxSet = true;
    }

    /** Moves the box to be centred at {@code c}. */
    public void setCenter(Tuple3d c) {
        if (!boxSet) {
            min.set(c);
            max.set(c);
            boxSet = true;
            return;
        }
        Point3d o = getCenter();
        min.set(min.x + c.x - o.x, min.y + c.y - o.y, min.z + c.z - o.z);
        max.set(max.x + c.x - o.x, max.y + c.y - o.y, max.z + c.z - o.z);
    }

    /** Scales the box about its centre. */
    public void scale(double factor) {
        Point3d c = getCenter();
        min.set(c.x + (min.x - c.x) * factor, c.y + (min.y - c.y) * factor, c.z + (min.z - c.z) * factor);
        max.set(c.x + (max.x - c.x) * factor, c.y + (max.y - c.y) * factor, c.z + (max.z - c.z) * factor);
    }

    public double getSizeX() {
        return boxSet ? max.x - min.x : 0;
    }

    public double getSizeY() {
        return boxSet ? max.y - min.y : 0;
    }

    public double getSizeZ() {
        return boxSet ? max.z - min.z : 0;
    }

    public Vector3d getSize() {
        return new Vector3d(getSizeX(), getSizeY(), getSizeZ());
    }

    /** Half the size along x. */
    public double getExtentX() {
        return getSizeX() / 2;
    }

    public double getExtentY() {
        return getSizeY() / 2;
    }

    public double getExtentZ() {
        return getSizeZ() / 2;
    }

    /** The largest half-size. */
    public double getExtent() {
        return Math.max(getExtentX(), Math.max(getExtentY(), getExtentZ()));
    }

    /** Distance from the centre of the box to a point. */
    public double distance(double x, double y, double z) {
        return getCenter().distance(new Point3d(x, y, z));
    }

    /**
     * Corner {@code index} (bit 0: x, bit 1: y, bit 2: z at the maximum); in the
     * accumulation axes when {@code local}, else in world coordinates.
     */
    public Point3d getCorner(int index, boolean local) {
        Point3d p = new Point3d((index & 1) == 0 ? min.x : max.x, (index & 2) == 0 ? min.y : max.y,
                (index & 4) == 0 ? min.z : max.z);
        return local || toWorld == null ? p : toWorld.apply(p);
    }

    public Point3f[] getCorners(boolean local) {
        Point3f[] c = new Point3f[8];
        for (int i = 0; i < 8; i++) {
            Point3d p = getCorner(i, local);
            c[i] = new Point3f((float) p.x, (float) p.y, (float) p.z);
        }
        return c;
    }

    public boolean intersects(ErrorAccumulator o) {
        return isValid(this) && isValid(o) && min.x <= o.max.x && o.min.x <= max.x && min.y <= o.max.y
                && o.min.y <= max.y && min.z <= o.max.z && o.min.z <= max.z;
    }

    /** A new box: this one grown by {@code margin} on every side (no points, no errors). */
    public ErrorAccumulator expand(double margin) {
        ErrorAccumulator a = new ErrorAccumulator(toLocal, toWorld);
        if (boxSet) {
            a.include(min.x - margin, min.y - margin, min.z - margin);
            a.include(max.x + margin, max.y + margin, max.z + margin);
        }
        return a;
    }

    /** Whether the box holds the whole bounds of {@code node}. */
    public boolean contains(SceneNode2 node) {
        ErrorAccumulator b = node.getBounds();
        return isValid(b) && contains(b.min.x, b.min.y, b.min.z) && contains(b.max.x, b.max.y, b.max.z);
    }

    public boolean contains(double x, double y, double z) {
        return boxSet && x >= min.x && x <= max.x && y >= min.y && y <= max.y && z >= min.z && z <= max.z;
    }

    /** Centroid of the points (the box centre when there are none). */
    public Point3d getCentroid() {
        if (points.isEmpty()) {
            return getCenter();
        }
        Point3d c = new Point3d();
        for (Point3d p : points) {
            c.add(p);
        }
        c.scale(1.0 / points.size());
        return c;
    }

    /** Largest distance of a point from the centroid. */
    public double getMaxError() {
        Point3d c = getCentroid();
        double m = 0;
        for (Point3d p : points) {
            m = Math.max(m, p.distance(c));
        }
        return m;
    }

    /** Mean distance of the points from the centroid. */
    public double getMeanError() {
        if (points.isEmpty()) {
            return 0;
        }
        Point3d c = getCentroid();
        double s = 0;
        for (Point3d p : points) {
            s += p.distance(c);
        }
        return s / points.size();
    }

    /** Share of the cells of an 8 x 8 x 8 grid over the box that hold a point (1 for a box without points). */
    public double getFillRatio() {
        if (points.isEmpty()) {
            return 1.0;
        }
        Set<Integer> cells = new HashSet<>();
        for (Point3d p : points) {
            cells.add(cell(p.x, min.x, max.x) * 64 + cell(p.y, min.y, max.y) * 8 + cell(p.z, min.z, max.z));
        }
        return cells.size() / 512.0;
    }

    private static int cell(double v, double lo, double hi) {
        return hi > lo ? Math.min(7, (int) (8 * (v - lo) / (hi - lo))) : 0;
    }

    @Override
    public String toString() {
        return boxSet ? "[" + min + " .. " + max + "], " + points.size() + " points, " + errors.size() + " errors"
                : errors.size() + " errors";
    }
}
