package unnamed;

import geometry.Basis;
import geometry.Coordinate;
import geometry.Directional;
import geometry.Layout;
import geometry.Point;
import geometry.Point3f;
import geometry.ScenePoint;
import geometry.Translation;
import geometry.Vector3d;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple4d;

/**
 * A local coordinate system in world space: an origin and x, y, z axes (the z axis is the normal
 * or direction of the frame), with conversions between world and local coordinates. Frames used
 * as grids also carry their size, step and spacing.
 */
public class CoordinateFrame {
    /** Columns: x axis, y axis, z axis, origin. */
    private final Matrix4d m = new Matrix4d();
    private Matrix4d inverse;
    private double size;
    private double step;
    private double spacing;

    /** The world frame. */
    public CoordinateFrame() {
        m.setIdentity();
    }

    public CoordinateFrame(CoordinateFrame other) {
        set(other);
    }

    /** The frame of an access right's coordinate system (the world frame when it has none). */
    public CoordinateFrame(AccessRight access) {
        this(access == null ? null : access.getMatrix(false));
    }

    /** The frame whose axes and origin are the columns of {@code matrix} (the world frame for null). */
    public CoordinateFrame(Matrix4d matrix) {
        if (matrix == null) {
            m.setIdentity();
            return;
        }
        m.set(matrix);
        m.m30 = m.m31 = m.m32 = 0;
        m.m33 = 1;
    }

    // ---- construction from points

    /** The principal-axes frame of {@code points} (see {@link #fit}). */
    public static CoordinateFrame fromPoints(List<? extends Tuple3d> points, boolean upward) {
        return fit(points, upward);
    }

    /**
     * The best-fit frame of points (Tuple3d, Tuple3f or Coordinate): origin at their centroid, x
     * along the largest spread, z the plane normal (made to point up when {@code upward}); null
     * for fewer than three points or points on one line.
     */
    public static CoordinateFrame fit(List<?> points, boolean upward) {
        if (points == null || points.size() < 3) {
            return null;
        }
        double[] c = new double[3];
        List<double[]> ps = new ArrayList<>(points.size());
        for (Object o : points) {
            double[] p = xyz(o);
            ps.add(p);
            for (int i = 0; i < 3; i++) {
                c[i] += p[i] / points.size();
            }
        }
        double[][] cov = new double[3][3];
        for (double[] p : ps) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cov[i][j] += (p[i] - c[i]) * (p[j] - c[j]);
                }
            }
        }
        EigenDecomposition ed = new EigenDecomposition(new Array2DRowRealMatrix(cov));
        double[] ev = ed.getRealEigenvalues();
        Integer[] order = {0, 1, 2};
        java.util.Arrays.sort(order, (a, b) -> Double.compare(ev[b], ev[a]));
        if (!(ev[order[1]] > 1e-12 * Math.max(1, ev[order[0]]))) {
            return null;
        }
        double[] ex = ed.getEigenvector(order[0]).toArray();
        double[] ey = ed.getEigenvector(order[1]).toArray();
        CoordinateFrame f = new CoordinateFrame();
        f.setAxes(new Vector3d(ex), new Vector3d(ey), true, true);
        if (upward && f.m.m22 < 0) {
            f.setAxes(new Vector3d(ex), new Vector3d(-ey[0], -ey[1], -ey[2]), true, true);
        }
        f.setOrigin(new Layout(c));
        return f;
    }

    /** The coordinates of a Tuple3d, Tuple3f or Coordinate. */
    static double[] xyz(Object o) {
        if (o instanceof Tuple3d) {
            Tuple3d t = (Tuple3d) o;
            return new double[] {t.x, t.y, t.z};
        }
        if (o instanceof org.jogamp.vecmath.Tuple3f) {
            org.jogamp.vecmath.Tuple3f t = (org.jogamp.vecmath.Tuple3f) o;
            return new double[] {t.x, t.y, t.z};
        }
        if (o instanceof Coordinate) {
            Coordinate t = (Coordinate) o;
            return new double[] {t.getX(), t.getY(), t.getZ()};
        }
        throw new IllegalArgumentException("Not a point: " + o);
    }

    // ---- setting

    public void set(CoordinateFrame other) {
        m.set(other.m);
        size = other.size;
        step = other.step;
        spacing = other.spacing;
        changed();
    }

    public void assign(CoordinateFrame other) {
        set(other);
    }

    private void changed() {
        inverse = null;
    }

    public void setOrigin(Tuple3d p) {
        m.m03 = p.x;
        m.m13 = p.y;
        m.m23 = p.z;
        changed();
    }

    public void setOrigin(org.jogamp.vecmath.Tuple3f p) {
        setOrigin(new Layout(p));
    }

    public void setOriginPoint(org.jogamp.vecmath.Tuple3f p) {
        setOrigin(p);
    }

    public void setOriginFloat(org.jogamp.vecmath.Tuple3f p) {
        setOrigin(p);
    }

    public void setPosition(Tuple3d p) {
        setOrigin(p);
    }

    private void setColumn(int c, double x, double y, double z) {
        m.setElement(0, c, x);
        m.setElement(1, c, y);
        m.setElement(2, c, z);
    }

    private org.jogamp.vecmath.Vector3d column(int c) {
        return new org.jogamp.vecmath.Vector3d(m.getElement(0, c), m.getElement(1, c), m.getElement(2, c));
    }

    /**
     * Sets the x axis to {@code xAxis} and the y axis to {@code yAxis} (made perpendicular to x when
     * {@code orthogonalize}, both made unit length when {@code normalize}); z is x cross y.
     */
    public void setAxes(Tuple3d xAxis, Tuple3d yAxis, boolean normalize, boolean orthogonalize) {
        org.jogamp.vecmath.Vector3d x = new org.jogamp.vecmath.Vector3d(xAxis);
        org.jogamp.vecmath.Vector3d y = new org.jogamp.vecmath.Vector3d(yAxis);
        if (orthogonalize && x.lengthSquared() > 0) {
            org.jogamp.vecmath.Vector3d p = new org.jogamp.vecmath.Vector3d(x);
            p.scale(y.dot(x) / x.lengthSquared());
            y.sub(p);
        }
        if (normalize) {
            unit(x);
            unit(y);
        }
        org.jogamp.vecmath.Vector3d z = new org.jogamp.vecmath.Vector3d();
        z.cross(x, y);
        if (normalize) {
            unit(z);
        }
        setColumn(0, x.x, x.y, x.z);
        setColumn(1, y.x, y.y, y.z);
        setColumn(2, z.x, z.y, z.z);
        changed();
    }

    public void setAxes(org.jogamp.vecmath.Tuple3f xAxis, org.jogamp.vecmath.Tuple3f yAxis,
            boolean normalize, boolean orthogonalize) {
        setAxes(new Translation(xAxis), new Translation(yAxis), normalize, orthogonalize);
    }

    public void setAxesDouble(Tuple3d xAxis, Tuple3d yAxis, boolean normalize, boolean orthogonalize) {
        setAxes(xAxis, yAxis, normalize, orthogonalize);
    }

    /** Points the z axis along {@code forward} with y towards {@code up} (x is up cross forward). */
    public void setOrientation(Tuple3d forward, Tuple3d up, boolean normalize, boolean orthogonalize) {
        org.jogamp.vecmath.Vector3d x = new org.jogamp.vecmath.Vector3d();
        x.cross(new org.jogamp.vecmath.Vector3d(up), new org.jogamp.vecmath.Vector3d(forward));
        setAxes(x, up, normalize, orthogonalize);
    }

    private static void unit(org.jogamp.vecmath.Vector3d v) {
        if (v.lengthSquared() > 0) {
            v.normalize();
        }
    }

    /**
     * Turns the frame so that its z axis is {@code dir}; x becomes the old x made perpendicular
     * to it when {@code keepX} (and possible), else a horizontal axis (or world x for a vertical dir).
     */
    public void setDirection(double dx, double dy, double dz, boolean keepX) {
        org.jogamp.vecmath.Vector3d z = new org.jogamp.vecmath.Vector3d(dx, dy, dz);
        if (z.lengthSquared() == 0) {
            throw new IllegalArgumentException("Zero direction");
        }
        z.normalize();
        org.jogamp.vecmath.Vector3d x = null;
        if (keepX) {
            x = column(0);
            org.jogamp.vecmath.Vector3d p = new org.jogamp.vecmath.Vector3d(z);
            p.scale(x.dot(z));
            x.sub(p);
            if (x.lengthSquared() < 1e-12) {
                x = null;
            }
        }
        if (x == null) {
            org.jogamp.vecmath.Vector3d a = Math.abs(z.z) > 0.9
                    ? new org.jogamp.vecmath.Vector3d(0, 1, 0) : new org.jogamp.vecmath.Vector3d(0, 0, 1);
            x = new org.jogamp.vecmath.Vector3d();
            x.cross(a, z);
        }
        x.normalize();
        org.jogamp.vecmath.Vector3d y = new org.jogamp.vecmath.Vector3d();
        y.cross(z, x);
        setColumn(0, x.x, x.y, x.z);
        setColumn(1, y.x, y.y, y.z);
        setColumn(2, z.x, z.y, z.z);
        changed();
    }

    public void setDirection(Directional dir, boolean keepX) {
        setDirection(dir.getX(), dir.getY(), dir.getZ(), keepX);
    }

    public void setDirectional(Directional dir, boolean keepX) {
        setDirection(dir, keepX);
    }

    public void setAxis(Directional dir, boolean keepX) {
        setDirection(dir, keepX);
    }

    public void initialize(Directional normal, boolean keepX) {
        setDirection(normal, keepX);
    }

    public void setBasis(Tuple3d dir, boolean keepX) {
        setDirection(dir.x, dir.y, dir.z, keepX);
    }

    /** A frame at {@code origin} with z along {@code normal}, x kept as close to this frame's as possible. */
    public CoordinateFrame withNormal(Tuple3d origin, Tuple3d normal) {
        CoordinateFrame f = new CoordinateFrame(this);
        f.setDirection(normal.x, normal.y, normal.z, true);
        f.setOrigin(origin);
        return f;
    }

    /** Makes the axes orthonormal again, keeping the direction of z and, as far as possible, of x. */
    public void rebuild() {
        org.jogamp.vecmath.Vector3d z = column(2);
        if (z.lengthSquared() == 0) {
            z.cross(column(0), column(1));
        }
        setDirection(z.x, z.y, z.z, true);
    }

    /** Turns this frame into its inverse transformation. */
    public void invert() {
        m.invert();
        changed();
    }

    // ---- grid properties

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    // ---- reading

    public ScenePoint getOrigin() {
        return new ScenePoint((float) m.m03, (float) m.m13, (float) m.m23);
    }

    public ScenePoint getPosition() {
        return new ScenePoint((float) m.m03, (float) m.m13, (float) m.m23);
    }

    public ScenePoint getCenterPoint() {
        return getOrigin();
    }

    public Point getCenter() {
        return new Point(m.m03, m.m13, m.m23);
    }

    public Point getOriginPoint() {
        return getCenter();
    }

    private Basis basis(int c) {
        return new Basis(m.getElement(0, c), m.getElement(1, c), m.getElement(2, c));
    }

    private Basis translation(int c) {
        return new Basis(column(c));
    }

    public Basis getXAxis() {
        return basis(0);
    }

    public Basis getYAxis() {
        return basis(1);
    }

    public Basis getZAxis() {
        return basis(2);
    }

    public Basis getXBasis() {
        return basis(0);
    }

    public Basis getYBasis() {
        return basis(1);
    }

    public Basis getZBasis() {
        return basis(2);
    }

    public Basis getAxisX() {
        return basis(0);
    }

    public Basis getAxisY() {
        return basis(1);
    }

    public Basis getAxisZ() {
        return basis(2);
    }

    /** The y axis: the frame's up direction. */
    public Basis getBasis() {
        return basis(1);
    }

    /** The z axis: the direction the frame faces. */
    public Basis getDirection() {
        return basis(2);
    }

    /** The z axis. */
    public Basis getAxis() {
        return basis(2);
    }

    public Basis getXAxisDouble() {
        return translation(0);
    }

    public Basis getYAxisDouble() {
        return translation(1);
    }

    public Basis getZAxisDouble() {
        return translation(2);
    }

    public Basis getXDirection() {
        return basis(0);
    }

    public Basis getYDirection() {
        return basis(1);
    }

    public Basis getZDirection() {
        return basis(2);
    }

    /** The z axis, the normal of the frame's xy plane. */
    public Basis getNormal() {
        return translation(2);
    }

    /** The z axis, the normal of the frame's xy plane. */
    public Basis getAxes() {
        return translation(2);
    }

    /** The local-to-world matrix. */
    public Geometry2.Matrix4 toMatrix() {
        return new Geometry2.Matrix4(m);
    }

    public Geometry2.Matrix4 getMatrix() {
        return toMatrix();
    }

    // ---- local to world

    /** The world point at local coordinates (u, v, w). */
    public Point toWorld(double u, double v, double w) {
        return new Point(m.m00 * u + m.m01 * v + m.m02 * w + m.m03,
                m.m10 * u + m.m11 * v + m.m12 * w + m.m13,
                m.m20 * u + m.m21 * v + m.m22 * w + m.m23);
    }

    public Point pointAt(double u, double v, double w) {
        return toWorld(u, v, w);
    }

    public Point project(double u, double v, double w) {
        return toWorld(u, v, w);
    }

    /** A copy of {@code local} moved from local to world coordinates. */
    @SuppressWarnings("unchecked")
    public <T extends Tuple3d> T toWorld(T local) {
        T r = (T) local.clone();
        r.set(toWorld(local.x, local.y, local.z));
        return r;
    }

    /** The world vector of local components (dx, dy, dz). */
    public Basis transformVector(double dx, double dy, double dz) {
        return new Basis(m.m00 * dx + m.m01 * dy + m.m02 * dz,
                m.m10 * dx + m.m11 * dy + m.m12 * dz,
                m.m20 * dx + m.m21 * dy + m.m22 * dz);
    }

    /** The point at local offset (dx, dy, dz) from the origin. */
    public Point offsetBy(double dx, double dy, double dz) {
        return toWorld(dx, dy, dz);
    }

    /** The point one z axis ahead of the origin: where a camera frame looks. */
    public ScenePoint getTarget() {
        return new ScenePoint(toWorld(0, 0, 1));
    }

    /** A copy moved by the step from {@code from} to {@code to}. */
    public CoordinateFrame moveAlong(org.jogamp.vecmath.Tuple3f from, Tuple3d to) {
        return moveAlong(new org.jogamp.vecmath.Point3d(from), to);
    }

    /** A copy moved by the step from {@code from} to {@code to}. */
    public CoordinateFrame moveAlong(Tuple3d from, Tuple3d to) {
        CoordinateFrame f = new CoordinateFrame(this);
        f.m.m03 += to.x - from.x;
        f.m.m13 += to.y - from.y;
        f.m.m23 += to.z - from.z;
        return f;
    }

    /** The length of {@code t} z axes: a ray parameter along z as a distance. */
    public double distanceAlong(double t) {
        return t * column(2).length();
    }

    /** The four corners of a width x height rectangle in the xy plane around local point (u, v, w). */
    public List<Point3f> corners(int u, int v, int w, double width, double height) {
        List<Point3f> r = new ArrayList<>(4);
        double hw = 0.5 * width;
        double hh = 0.5 * height;
        r.add(new Point3f(toWorld(u - hw, v - hh, w)));
        r.add(new Point3f(toWorld(u + hw, v - hh, w)));
        r.add(new Point3f(toWorld(u + hw, v + hh, w)));
        r.add(new Point3f(toWorld(u - hw, v + hh, w)));
        return r;
    }

    /** As {@link #corners}, as outline points. */
    public List<ScenePoint> rectangleCorners(int u, int v, int w, double width, double height) {
        List<ScenePoint> r = new ArrayList<>(4);
        for (Point3f p : corners(u, v, w, width, height)) {
            r.add(new ScenePoint(p.x, p.y, p.z));
        }
        return r;
    }

    // ---- world to local

    private Matrix4d inv() {
        if (inverse == null) {
            inverse = new Matrix4d(m);
            inverse.invert();
        }
        return inverse;
    }

    private double local(int row, double x, double y, double z) {
        Matrix4d i = inv();
        return i.getElement(row, 0) * x + i.getElement(row, 1) * y + i.getElement(row, 2) * z + i.getElement(row, 3);
    }

    /** Same as {@link #toLocal(Tuple3d)}. */
    public <T extends Tuple3d> T fromWorld(T world) {
        return toLocal(world);
    }

    /** The position of a world point along the z axis, from the origin. */
    public double axialDistance(org.jogamp.vecmath.Tuple3f p) {
        return local(2, p.x, p.y, p.z);
    }

    /** A copy of {@code world} moved to local coordinates. */
    @SuppressWarnings("unchecked")
    public <T extends Tuple3d> T toLocal(T world) {
        T r = (T) world.clone();
        r.set(local(0, world.x, world.y, world.z), local(1, world.x, world.y, world.z),
                local(2, world.x, world.y, world.z));
        return r;
    }

    /** A copy of {@code world} moved to local coordinates. */
    @SuppressWarnings("unchecked")
    public <T extends org.jogamp.vecmath.Tuple3f> T toLocal(T world) {
        T r = (T) world.clone();
        r.set((float) local(0, world.x, world.y, world.z), (float) local(1, world.x, world.y, world.z),
                (float) local(2, world.x, world.y, world.z));
        return r;
    }

    public <T extends org.jogamp.vecmath.Tuple3f> T toLocalPoint(T world) {
        return toLocal(world);
    }

    /** The length of world vector (dx, dy, dz) in this frame's units. */
    public double measure(double dx, double dy, double dz) {
        return toLocalVector(dx, dy, dz).length();
    }

    /** The local components of the world vector (dx, dy, dz). */
    public Basis toLocalVector(double dx, double dy, double dz) {
        Matrix4d i = inv();
        return new Basis(i.m00 * dx + i.m01 * dy + i.m02 * dz,
                i.m10 * dx + i.m11 * dy + i.m12 * dz,
                i.m20 * dx + i.m21 * dy + i.m22 * dz);
    }

    public double localX(double x, double y, double z) {
        return local(0, x, y, z);
    }

    public double localY(double x, double y, double z) {
        return local(1, x, y, z);
    }

    public double offsetX(double x, double y, double z) {
        return local(0, x, y, z);
    }

    public double offsetY(double x, double y, double z) {
        return local(1, x, y, z);
    }

    public double getU(double x, double y, double z) {
        return local(0, x, y, z);
    }

    public double getV(double x, double y, double z) {
        return local(1, x, y, z);
    }

    /** The local z of a world point: its height over the xy plane. */
    public double depthOf(double x, double y, double z) {
        return local(2, x, y, z);
    }

    public double depthOf(Tuple3d p) {
        return local(2, p.x, p.y, p.z);
    }

    /** The position of a world point along the z axis. */
    public double coordinate(double x, double y, double z) {
        return local(2, x, y, z);
    }

    public double projectX(Tuple3d p) {
        return local(0, p.x, p.y, p.z);
    }

    public double projectY(Tuple3d p) {
        return local(1, p.x, p.y, p.z);
    }

    public double projectZ(Tuple3d p) {
        return local(2, p.x, p.y, p.z);
    }

    public double projectDepth(Tuple3d p) {
        return local(2, p.x, p.y, p.z);
    }

    public double projectX(Tuple4d p) {
        return local(0, p.x / w(p), p.y / w(p), p.z / w(p));
    }

    public double projectY(Tuple4d p) {
        return local(1, p.x / w(p), p.y / w(p), p.z / w(p));
    }

    public double projectZ(Tuple4d p) {
        return local(2, p.x / w(p), p.y / w(p), p.z / w(p));
    }

    private static double w(Tuple4d p) {
        return p.w == 0 ? 1 : p.w;
    }

    /** How much the world vector (dx, dy, dz) points along the z axis (their dot product). */
    public double facing(double dx, double dy, double dz) {
        return m.m02 * dx + m.m12 * dy + m.m22 * dz;
    }

    /**
     * Whether {@code other} lies in this frame's plane: its normal within {@code angle} (radians, either sense)
     * of this one and its origin within {@code distance} of the plane.
     */
    public boolean isAlignedWith(CoordinateFrame other, double angle, double distance) {
        if (other == null) {
            return false;
        }
        double a = getZAxis().angle(other.getZAxis());
        ScenePoint o = other.getOrigin();
        return Math.min(a, Math.PI - a) <= angle && Math.abs(depthOf(o.x, o.y, o.z)) <= distance;
    }

    /** The origin and the x, y, z axes as twelve numbers separated by spaces (see {@link #setFromText}). */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (int c : new int[] {3, 0, 1, 2}) {
            for (int r = 0; r < 3; r++) {
                sb.append(sb.length() == 0 ? "" : " ").append(m.getElement(r, c));
            }
        }
        return sb.toString();
    }

    /** Reads what {@link #toText} wrote; throws IllegalArgumentException for other text. */
    public void setFromText(String text) {
        String[] t = text.trim().split("\\s+");
        if (t.length != 12) {
            throw new IllegalArgumentException("Not a frame: " + text);
        }
        int i = 0;
        for (int c : new int[] {3, 0, 1, 2}) {
            for (int r = 0; r < 3; r++) {
                m.setElement(r, c, Double.parseDouble(t[i++]));
            }
        }
        changed();
    }

    @Override
    public String toString() {
        return "CoordinateFrame[origin " + getCenter() + ", x " + column(0) + ", y " + column(1)
                + ", z " + column(2) + "]";
    }
}
