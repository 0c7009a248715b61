package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.QuadArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TriangleArray;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

import geometry.Basis;
import geometry.Color3;
import geometry.Point3d;
import geometry.Point3f;

/**
 * Builds geometry: the named handle shapes ("axis": a unit bar along X, "ring": a unit ring in the XY
 * plane, "arrow": a cone tip along X, "box": a unit cube), coloured boxes, arcs and outlines, and the point
 * groups of boxes and cylinders on a frame.
 */
public final class ShapeFactory {
    private static final int SEGMENTS = 48;

    private ShapeFactory() {
    }

    /** The geometry of the named shape (a list of {@link Geometry}). */
    public static Object loadGeometry(String name) {
        String n = name == null ? "" : name.toLowerCase(java.util.Locale.ROOT);
        if (n.contains("ring")) {
            return List.of(ring(1.0, 0.03));
        }
        if (n.contains("arrow") || n.contains("cone")) {
            return List.of(cone(0.1, 0.3));
        }
        if (n.contains("box") || n.contains("cube")) {
            return createBox(1.0, Color.WHITE);
        }
        return List.of(bar(1.0, 0.02));
    }

    /** A shape of {@code geometry} (a Geometry or a list of them) with {@code appearance}. */
    public static Shape3D createShape(Object geometry, Appearance appearance) {
        Shape3D s = new Shape3D();
        setGeometry(s, geometry);
        s.setAppearance(appearance);
        return s;
    }

    /** Replaces the shape's geometry by {@code geometry} (a Geometry or a list of them). */
    @SuppressWarnings("unchecked")
    public static void setGeometry(Shape3D shape, Object geometry) {
        setGeometries(shape, geometry instanceof Geometry ? List.of((Geometry) geometry)
                : geometry instanceof List ? (List<Geometry>) geometry : Collections.emptyList());
    }

    public static void setGeometries(Shape3D shape, List<Geometry> geometries) {
        shape.removeAllGeometries();
        for (Geometry g : geometries) {
            shape.addGeometry(g);
        }
    }

    /** A cube of side {@code size} centred on the origin, in {@code color}. */
    public static List<Geometry> createBox(double size, Color color) {
        float h = (float) size / 2;
        int[][] faces = {{0, 1, 2, 3}, {7, 6, 5, 4}, {0, 4, 5, 1}, {1, 5, 6, 2}, {2, 6, 7, 3}, {3, 7, 4, 0}};
        float[][] c = {{-h, -h, -h}, {h, -h, -h}, {h, h, -h}, {-h, h, -h}, {-h, -h, h}, {h, -h, h}, {h, h, h}, {-h, h, h}};
        QuadArray q = new QuadArray(24, GeometryArray.COORDINATES | GeometryArray.COLOR_3);
        Color3f col = new Color3(color);
        int k = 0;
        for (int[] f : faces) {
            for (int i : f) {
                q.setCoordinate(k, c[i]);
                q.setColor(k++, col);
            }
        }
        return new ArrayList<>(List.of(q));
    }

    /**
     * The outline of an annular sector about {@code center} in the plane of {@code u} and {@code v}: from
     * direction {@code u} through {@code degrees} towards {@code v}, between radii {@code inner} and
     * {@code outer}; {@code closed} repeats the first point at the end. Null for a degenerate plane.
     */
    public static Point3f[] buildArcPoints(Tuple3f center, boolean closed, Basis u, Basis v, float inner, float outer,
            int degrees) {
        if (u.length() == 0 || v.length() == 0) {
            return null;
        }
        Basis a = new Basis(u), b = new Basis(v);
        a.normalize();
        b.normalize();
        int n = Math.max(2, degrees / 5 + 1);
        List<Point3f> pts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            pts.add(arcPoint(center, a, b, outer, Math.toRadians(degrees) * i / (n - 1)));
        }
        for (int i = n - 1; i >= 0 && inner > 0; i--) {
            pts.add(arcPoint(center, a, b, inner, Math.toRadians(degrees) * i / (n - 1)));
        }
        if (inner <= 0) {
            pts.add(new Point3f(center));
        }
        if (closed) {
            pts.add(new Point3f(pts.get(0)));
        }
        return pts.toArray(new Point3f[0]);
    }

    private static Point3f arcPoint(Tuple3f c, Basis a, Basis b, float r, double t) {
        return new Point3f((float) (c.x + r * (Math.cos(t) * a.x + Math.sin(t) * b.x)),
                (float) (c.y + r * (Math.cos(t) * a.y + Math.sin(t) * b.y)),
                (float) (c.z + r * (Math.cos(t) * a.z + Math.sin(t) * b.z)));
    }

    /** The outline through {@code coords} in {@code color}, lifted by {@code lift} along Z; {@code closed} joins the ends. */
    public static Geometry buildGeometry(Point3f[] coords, boolean closed, Color3 color, float lift) {
        int n = coords.length + (closed ? 1 : 0);
        LineStripArray l = new LineStripArray(n, GeometryArray.COORDINATES | GeometryArray.COLOR_3, new int[] {n});
        for (int i = 0; i < n; i++) {
            Point3f p = new Point3f(coords[i % coords.length]);
            p.z += lift;
            l.setCoordinate(i, p);
            l.setColor(i, color);
        }
        return l;
    }

    /** The point group of a path. */
    public static Group2 fromPath(List<? extends Tuple3f> path, Anchor owner) {
        Group2 g = new Group2(owner);
        if (path != null) {
            for (Tuple3f p : path) {
                g.vertices.add(new Point3d(p));
            }
        }
        g.update();
        return g;
    }

    /** The corners of a {@code u} x {@code v} rectangle centred on the frame's origin, in its plane. */
    public static Group2 box(CoordinateFrame frame, double u, double v) {
        Group2 g = new Group2(null);
        addBox(g, frame, u, v);
        g.update();
        return g;
    }

    /** Points of a circle of {@code radius} about the frame's origin, in its plane. */
    public static Group2 cylinder(CoordinateFrame frame, double radius) {
        Group2 g = new Group2(null);
        addCircle(g, frame, radius);
        g.update();
        return g;
    }

    /** The corners of two rectangles on two frames; {@code centres} adds their centres. */
    public static Group2 boxPair(CoordinateFrame a, double ua, double va, CoordinateFrame b, double ub, double vb,
            boolean centres) {
        Group2 g = new Group2(null);
        addBox(g, a, ua, va);
        addBox(g, b, ub, vb);
        addCentres(g, a, b, centres);
        g.update();
        return g;
    }

    /** Points of two circles on two frames; {@code centres} adds their centres. */
    public static Group2 cylinderPair(CoordinateFrame a, double ra, CoordinateFrame b, double rb, boolean centres) {
        Group2 g = new Group2(null);
        addCircle(g, a, ra);
        addCircle(g, b, rb);
        addCentres(g, a, b, centres);
        g.update();
        return g;
    }

    private static void addBox(Group2 g, CoordinateFrame f, double u, double v) {
        double[][] c = {{-u / 2, -v / 2}, {u / 2, -v / 2}, {u / 2, v / 2}, {-u / 2, v / 2}};
        for (double[] p : c) {
            g.vertices.add(new Point3d((Tuple3d) f.toWorld(p[0], p[1], 0)));
        }
    }

    private static void addCircle(Group2 g, CoordinateFrame f, double r) {
        for (int i = 0; i < SEGMENTS; i++) {
            double t = 2 * Math.PI * i / SEGMENTS;
            g.vertices.add(new Point3d((Tuple3d) f.toWorld(r * Math.cos(t), r * Math.sin(t), 0)));
        }
    }

    private static void addCentres(Group2 g, CoordinateFrame a, CoordinateFrame b, boolean centres) {
        if (centres) {
            g.vertices.add(new Point3d((Tuple3d) a.toWorld(0, 0, 0)));
            g.vertices.add(new Point3d((Tuple3d) b.toWorld(0, 0, 0)));
        }
    }

    private static Geometry bar(double length, double half) {
        return prism(new double[] {0, length}, half, half, 4);
    }

    private static Geometry cone(double radius, double length) {
        TriangleArray t = new TriangleArray(SEGMENTS * 3, GeometryArray.COORDINATES);
        for (int i = 0; i < SEGMENTS; i++) {
            double a0 = 2 * Math.PI * i / SEGMENTS, a1 = 2 * Math.PI * (i + 1) / SEGMENTS;
            t.setCoordinate(i * 3, new Point3f((float) length, 0, 0));
            t.setCoordinate(i * 3 + 1, new Point3f(0, (float) (radius * Math.cos(a0)), (float) (radius * Math.sin(a0))));
            t.setCoordinate(i * 3 + 2, new Point3f(0, (float) (radius * Math.cos(a1)), (float) (radius * Math.sin(a1))));
        }
        return t;
    }

    /** A prism along X from xs[0] to xs[1] with an n-gon section of radii ry, rz. */
    private static Geometry prism(double[] xs, double ry, double rz, int n) {
        QuadArray q = new QuadArray(n * 4, GeometryArray.COORDINATES);
        for (int i = 0; i < n; i++) {
            double a0 = 2 * Math.PI * i / n, a1 = 2 * Math.PI * (i + 1) / n;
            q.setCoordinate(i * 4, new Point3f((float) xs[0], (float) (ry * Math.cos(a0)), (float) (rz * Math.sin(a0))));
            q.setCoordinate(i * 4 + 1, new Point3f((float) xs[1], (float) (ry * Math.cos(a0)), (float) (rz * Math.sin(a0))));
            q.setCoordinate(i * 4 + 2, new Point3f((float) xs[1], (float) (ry * Math.cos(a1)), (float) (rz * Math.sin(a1))));
            q.setCoordinate(i * 4 + 3, new Point3f((float) xs[0], (float) (ry * Math.cos(a1)), (float) (rz * Math.sin(a1))));
        }
        return q;
    }

    private static Geometry ring(double radius, double half) {
        QuadArray q = new QuadArray(SEGMENTS * 4, GeometryArray.COORDINATES);
        for (int i = 0; i < SEGMENTS; i++) {
            double a0 = 2 * Math.PI * i / SEGMENTS, a1 = 2 * Math.PI * (i + 1) / SEGMENTS;
            double r0 = radius - half, r1 = radius + half;
            q.setCoordinate(i * 4, new Point3f((float) (r0 * Math.cos(a0)), (float) (r0 * Math.sin(a0)), 0));
            q.setCoordinate(i * 4 + 1, new Point3f((float) (r1 * Math.cos(a0)), (float) (r1 * Math.sin(a0)), 0));
            q.setCoordinate(i * 4 + 2, new Point3f((float) (r1 * Math.cos(a1)), (float) (r1 * Math.sin(a1)), 0));
            q.setCoordinate(i * 4 + 3, new Point3f((float) (r0 * Math.cos(a1)), (float) (r0 * Math.sin(a1)), 0));
        }
        return q;
    }
}
