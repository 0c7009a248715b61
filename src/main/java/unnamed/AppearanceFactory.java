package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.vecmath.Point3f;

import geometry.Color3;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector3d;

/**
 * Makes Java 3D appearances from style keys (the attribute sets registered under a style name, coloured
 * for the selection state), and gives a 3D canvas the view operations editing tools need: its camera
 * transform, picking along rays and pixels, and the pixel a point shows at.
 */
public class AppearanceFactory {
    private final Canvas canvas;

    public AppearanceFactory(Canvas canvas) {
        this.canvas = canvas;
    }

    public static AppearanceFactory of(Canvas canvas) {
        return new AppearanceFactory(canvas);
    }

    // ---- appearances

    /**
     * The key of style {@code style} in {@code state} (with suffix, variant and colour); the attribute maps
     * get entries under it, copied from the style's own, and a material of the state's colour.
     */
    public static String buildKey(SelectionState state, String style, String suffix, String variant, Color defaultColor,
            Canvas canvas, boolean includeAlpha, Map<String, TransparencyAttributes> transparency,
            Map<String, PolygonAttributes> polygon, Map<String, LineAttributes> line, Map<String, PointAttributes> point,
            Map<String, Material> material) {
        Color c = defaultColor != null ? defaultColor : Color.GRAY;
        String key = style + "|" + state + "|" + suffix + "|" + variant + "|" + Integer.toHexString(c.getRGB())
                + (includeAlpha ? "|a" : "");
        copy(transparency, style, key);
        copy(polygon, style, key);
        copy(line, style, key);
        copy(point, style, key);
        if (!material.containsKey(key)) {
            Color3 v = state == SelectionState.UNSELECTED ? AppearanceCatalog.resolveOverrideVector(state, style, c)
                    : AppearanceCatalog.resolveSelectedVector(state, style, c, null);
            Material m = AppearanceCatalog.createMaterial((int) (v.x * 255), (int) (v.y * 255), (int) (v.z * 255), 64f);
            m.setEmissiveColor(v);
            material.put(key, m);
        }
        return key;
    }

    private static <T> void copy(Map<String, T> map, String from, String to) {
        if (!map.containsKey(to) && map.containsKey(from)) {
            map.put(to, map.get(from));
        }
    }

    /**
     * The appearance of {@code key}: its registered attributes, else the defaults (line width from the base
     * width, bounded by {@code maxWidth}); its material with {@code shininess}.
     */
    public static Appearance create(String key, Map<String, TransparencyAttributes> transparency,
            Map<String, PolygonAttributes> polygon, Map<String, LineAttributes> line, Map<String, PointAttributes> point,
            Map<String, Material> material, LineAttributes defaultLine, RenderingAttributes rendering, float baseWidth,
            float midWidth, float maxWidth, float shininess) {
        Appearance a = new Appearance();
        a.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
        TransparencyAttributes t = transparency.get(key);
        if (t != null) {
            a.setTransparencyAttributes((TransparencyAttributes) t.cloneNodeComponent(true));
        }
        PolygonAttributes p = polygon.get(key);
        if (p != null) {
            a.setPolygonAttributes((PolygonAttributes) p.cloneNodeComponent(true));
        }
        LineAttributes l = line.get(key);
        if (l == null && defaultLine != null) {
            l = (LineAttributes) defaultLine.cloneNodeComponent(true);
            l.setLineWidth(Math.max(baseWidth, 1f));
        }
        if (l != null) {
            LineAttributes lc = (LineAttributes) l.cloneNodeComponent(true);
            if (maxWidth > 0) {
                lc.setLineWidth(Math.min(lc.getLineWidth(), Math.max(maxWidth, midWidth)));
            }
            a.setLineAttributes(lc);
        }
        PointAttributes pt = point.get(key);
        if (pt != null) {
            a.setPointAttributes((PointAttributes) pt.cloneNodeComponent(true));
        }
        Material m = material.get(key);
        if (m != null) {
            Material mc = (Material) m.cloneNodeComponent(true);
            mc.setShininess(Math.max(1f, shininess));
            a.setMaterial(mc);
        }
        if (rendering != null) {
            a.setRenderingAttributes(rendering);
        }
        return a;
    }

    /** The appearance of style {@code style} in the state named like {@code state} (a pick or selection state). */
    public static Appearance create(Object state, String style, String selectedStyle, String material, Color color,
            Canvas canvas, boolean highlight) {
        return Canvas.buildAppearance(toSelection(state), style, selectedStyle, material, color, canvas, highlight);
    }

    /** The colour of style {@code key} in the state named like {@code state}. */
    public static Color resolveColor(Object state, String key, Color defaultColor, Appearance appearance,
            AppearanceFactory factory) {
        return AppearanceCatalog.resolveColor(toSelection(state), key, defaultColor != null ? defaultColor : Color.GRAY,
                appearance);
    }

    /**
     * The appearance of a mesh of style {@code style}: filled or outlined, in {@code faceColor} (the selection
     * colour when {@code selected}); {@code lineColor} and {@code extra} are kept with the style.
     */
    public static Appearance selectAppearance(String style, boolean filled, boolean outline, Color faceColor,
            Object lineColor, Object extra, Color selectionColor, AppearanceFactory factory, boolean selected) {
        Color c = selected && selectionColor != null ? selectionColor : faceColor;
        Appearance a = Canvas.buildAppearance(selected ? SelectionState.SELECTED : SelectionState.UNSELECTED, style, "",
                null, c, factory != null ? factory.getCanvas() : null, selected);
        PolygonAttributes p = new PolygonAttributes();
        p.setPolygonMode(filled ? PolygonAttributes.POLYGON_FILL
                : outline ? PolygonAttributes.POLYGON_LINE : PolygonAttributes.POLYGON_POINT);
        p.setCullFace(PolygonAttributes.CULL_NONE);
        Appearance copy = (Appearance) a.cloneNodeComponent(true);
        copy.setPolygonAttributes(p);
        return copy;
    }

    /** The selection state named like {@code state} (a selection state, or an enum constant of the same name). */
    private static SelectionState toSelection(Object state) {
        if (state instanceof SelectionState) {
            return (SelectionState) state;
        }
        for (SelectionState s : SelectionState.values()) {
            if (state instanceof Enum && s.name().equals(((Enum<?>) state).name())) {
                return s;
            }
        }
        return SelectionState.UNSELECTED;
    }

    // ---- view operations

    public Canvas getCanvas() {
        return canvas;
    }

    /** The camera pose. */
    public Matrix4 getTransform() {
        return new Matrix4(canvas.getPose());
    }

    /** Sets the camera pose (a matrix). */
    public void setTransform(Object transform, Object rights, boolean animate) {
        if (transform instanceof org.jogamp.vecmath.Matrix4d) {
            canvas.setPose((org.jogamp.vecmath.Matrix4d) transform);
        }
    }

    /** The camera's forward vector, position and up vector. */
    public void computeRay(Vector3d forward, Point3d position, Vector3d up, Context2 context) {
        canvas.getCamera(null, position, forward, up);
    }

    /** The pixel (x right, y down) at which the world point {@code p} shows. */
    public Geometry2.Anchor toAnchor(org.jogamp.vecmath.Tuple3d p) {
        Vector3d left = new Vector3d(), f = new Vector3d(), u = new Vector3d();
        Point3d eye = new Point3d();
        canvas.getCamera(left, eye, f, u);
        Vector3d v = new Vector3d(p.x - eye.x, p.y - eye.y, p.z - eye.z);
        double d = Math.max(canvas.getFocus(), 1e-9);
        double t = Math.max(v.dot(f) / d, 1e-9);
        double half = canvas.getExtent() / 2;
        int w = Math.max(canvas.getWidth(), 1), h = Math.max(canvas.getHeight(), 1);
        double nx = -v.dot(left) / t / half;
        double ny = v.dot(u) / t / (half * h / w);
        return new Geometry2.Anchor((nx + 1) * w / 2, (1 - ny) * h / 2);
    }

    /** The unit direction of the ray from the eye through pixel (x, y) (x right, y down). */
    public Vector3d unproject(int x, int y, Context4 context) {
        Vector3d left = new Vector3d(), f = new Vector3d(), u = new Vector3d();
        canvas.getCamera(left, new Point3d(), f, u);
        int w = Math.max(canvas.getWidth(), 1), h = Math.max(canvas.getHeight(), 1);
        double half = canvas.getExtent() / 2, nx = 2.0 * x / w - 1, ny = 1 - 2.0 * y / h;
        Vector3d v = new Vector3d(f);
        v.scale(Math.max(canvas.getFocus(), 1e-9));
        left.scale(-nx * half);
        u.scale(ny * half * h / w);
        v.add(left);
        v.add(u);
        if (v.length() > 0) {
            v.normalize();
        }
        return v;
    }

    private final java.awt.Point cursor = new java.awt.Point(-1, -1);

    /** Moves the edit cursor to pixel (x, y). */
    public void moveCursor(int x, int y, Context4 context) {
        cursor.setLocation(x, y);
    }

    public java.awt.Point getCursor() {
        return new java.awt.Point(cursor);
    }

    public Picker getPicker() {
        return new Picker();
    }

    public Picker getPicker(Context2 context) {
        return new Picker();
    }

    /**
     * Picks along a ray given as a frame (its position and direction), within {@code samples} times the
     * canvas's pixel size off the ray.
     */
    public TextUtil pick(Object ray, int samples, boolean nearest, int layer, boolean selectedOnly) {
        if (!(ray instanceof CoordinateFrame)) {
            return null;
        }
        CoordinateFrame f = (CoordinateFrame) ray;
        return trace(new Point3d(f.getPosition()), new Vector3d(f.getDirection()),
                Math.max(1, samples) * Math.max(canvas.getPixelScale(), 0.05));
    }

    /** The vertex of the shown items nearest the ray (origin, direction) within {@code tolerance} of it; null if none. */
    private TextUtil trace(Point3d origin, Vector3d dir, double tolerance) {
        dir.normalize();
        Point3d best = null;
        double bestT = Double.POSITIVE_INFINITY;
        Anchor bestNode = null;
        for (Canvas.Layer layer : canvas.getScene().getLayers()) {
            for (Object o : layer.getItems()) {
                if (!(o instanceof Anchor)) {
                    continue;
                }
                List<? extends Point3f> vs = ((Anchor) o).getVertices();
                for (Point3f q : vs) {
                    double dx = q.x - origin.x, dy = q.y - origin.y, dz = q.z - origin.z;
                    double t = dx * dir.x + dy * dir.y + dz * dir.z;
                    double off2 = dx * dx + dy * dy + dz * dz - t * t;
                    if (t >= 0 && off2 <= tolerance * tolerance && t < bestT) {
                        bestT = t;
                        best = new Point3d(q);
                        bestNode = (Anchor) o;
                    }
                }
            }
        }
        if (best == null) {
            return null;
        }
        double value = -(best.x * dir.x + best.y * dir.y + best.z * dir.z);
        Geometry2.Layout node = bestNode.getVertices().isEmpty() ? null : new Geometry2.Layout(bestNode.getVertices().get(0));
        return new TextUtil(best, value, node);
    }

    /** Picks with the canvas: along rays, or under pixels. */
    public class Picker {
        /** The shown vertex nearest the ray from {@code origin} along {@code direction}; null if none. */
        public TextUtil pick(org.jogamp.vecmath.Tuple3d origin, org.jogamp.vecmath.Tuple3d direction) {
            return trace(new Point3d(origin), new Vector3d(direction), Math.max(canvas.getPixelScale() * 3, 0.05));
        }

        /**
         * The ray under pixel (x, y): {@code point} gets the point at the view's focus, {@code end} a far point,
         * {@code origin} the ray's origin and {@code direction} its direction.
         */
        public void pick(int selIndex, int handleIndex, int x, int y, Context2 context, Point3d point, Point3d end,
                Vector3d origin, Vector3d direction) {
            Point3d o = new Point3d();
            Vector3d d = new Vector3d();
            canvas.pickRay(x, y, o, d);
            origin.set(o);
            direction.set(d);
            point.scaleAdd(canvas.getFocus(), d, o);
            end.scaleAdd(Math.max(canvas.getFocus() * 10, 1000), d, o);
        }
    }
}
