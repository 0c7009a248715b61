package unnamed;

import geometry.Basis;
import geometry.Color3;
import geometry.Layout;
import geometry.Point3f;
import geometry.ScenePoint;

import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Tuple3d;

/** Builds circles, arcs, sectors and line strips as point arrays and Java 3D line shapes. */
public final class ArcBuilder {
    private ArcBuilder() {
    }

    /** {@code segments} points of a circle of {@code radius} around the frame's origin in its xy plane. */
    public static ScenePoint[] circle(CoordinateFrame frame, double radius, int segments) {
        ScenePoint[] r = new ScenePoint[segments];
        for (int i = 0; i < segments; i++) {
            double a = 2 * Math.PI * i / segments;
            r[i] = new ScenePoint(frame.toWorld(radius * Math.cos(a), radius * Math.sin(a), 0));
        }
        return r;
    }

    /** The closed circle of {@link #circle}: its first point repeated at the end. */
    public static Point3f[] createArc(CoordinateFrame frame, double radius, int segments) {
        Point3f[] r = new Point3f[segments + 1];
        ScenePoint[] c = circle(frame, radius, segments);
        System.arraycopy(c, 0, r, 0, segments);
        r[segments] = new Point3f(c[0]);
        return r;
    }

    /**
     * An arc of {@code radius} around {@code center} spanning {@code halfAngle} (radians) to either
     * side of {@code direction}, in the plane of {@code direction} and {@code side}, with
     * {@code segments} steps; starting and ending at the centre when {@code sector} (a closed fan).
     */
    public static Point3f[] createArc(org.jogamp.vecmath.Point3f center, boolean sector, Basis direction,
            Basis side, float halfAngle, float radius, int segments) {
        if (segments < 1 || direction.lengthSquared() == 0 || side.lengthSquared() == 0) {
            return null;
        }
        org.jogamp.vecmath.Vector3d d = new org.jogamp.vecmath.Vector3d(direction);
        d.normalize();
        org.jogamp.vecmath.Vector3d s = new org.jogamp.vecmath.Vector3d(side);
        s.scaleAdd(-s.dot(d), d, s);
        if (s.lengthSquared() == 0) {
            return null;
        }
        s.normalize();
        int n = segments + 1 + (sector ? 2 : 0);
        Point3f[] r = new Point3f[n];
        int k = 0;
        if (sector) {
            r[k++] = new Point3f(center);
        }
        for (int i = 0; i <= segments; i++) {
            double a = -halfAngle + 2.0 * halfAngle * i / segments;
            double c = radius * Math.cos(a);
            double sn = radius * Math.sin(a);
            r[k++] = new Point3f((float) (center.x + c * d.x + sn * s.x), (float) (center.y + c * d.y + sn * s.y),
                    (float) (center.z + c * d.z + sn * s.z));
        }
        if (sector) {
            r[k++] = new Point3f(center);
        }
        return r;
    }

    /** The shaft of an arrow along the frame's z axis: {@code segments} steps of {@code step} from its origin. */
    public static Point3f[] buildArc(CoordinateFrame frame, double step, int segments) {
        Point3f[] r = new Point3f[segments + 1];
        for (int i = 0; i <= segments; i++) {
            r[i] = new Point3f(frame.toWorld(0, 0, i * step));
        }
        return r;
    }

    /** A line strip through {@code points} in one colour, back to the first point when {@code closed}. */
    public static GeometryArray createOutline(org.jogamp.vecmath.Point3f[] points, boolean closed, Color3 color,
            int flags) {
        int n = points.length + (closed && points.length > 1 ? 1 : 0);
        LineStripArray a = new LineStripArray(n, GeometryArray.COORDINATES | GeometryArray.COLOR_3 | flags,
                new int[] {n});
        for (int i = 0; i < n; i++) {
            a.setCoordinate(i, points[i % points.length]);
            a.setColor(i, color);
        }
        return a;
    }

    /**
     * A shape drawing {@link #createOutline} with {@code appearance}; the first point is moved
     * {@code inset} towards the second (e.g. to start at the surface of a marker sphere).
     */
    public static Shape3D createArcNode(org.jogamp.vecmath.Point3f[] points, boolean closed, Color3 color,
            float inset, Appearance appearance, boolean pickable) {
        org.jogamp.vecmath.Point3f[] p = points;
        if (inset > 0 && points.length > 1) {
            p = points.clone();
            org.jogamp.vecmath.Vector3f d = new org.jogamp.vecmath.Vector3f();
            d.sub(points[1], points[0]);
            float len = d.length();
            if (len > inset) {
                d.scale(inset / len);
                p[0] = new Point3f(points[0]);
                p[0].add(d);
            }
        }
        Shape3D s = new Shape3D(createOutline(p, closed, color, 0));
        s.setAppearance(appearance);
        s.setPickable(pickable);
        return s;
    }

    /** {@link #createArcNode} for a polyline of double points. */
    public static Shape3D createLine(List<? extends Tuple3d> points, boolean closed, Color3 color, float inset,
            Appearance appearance, boolean pickable) {
        Point3f[] p = new Point3f[points.size()];
        for (int i = 0; i < p.length; i++) {
            p[i] = new Point3f(new Layout(points.get(i)));
        }
        return createArcNode(p, closed, color, inset, appearance, pickable);
    }
}
