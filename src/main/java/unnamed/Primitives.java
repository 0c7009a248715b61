package unnamed;

import geometry.Color3;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;

/**
 * Scene primitives and their settings: line and polyline shapes added to Java 3D groups with the
 * appearance of their style, and the "key=value;key=value" text that item settings are kept in.
 */
public final class Primitives {
    private Primitives() {
    }

    // ---- settings text

    /** The settings of {@code text}: items separated by ';' or line breaks, each "key=value" or a bare key (empty value). */
    public static AttributeMap parse(String text) {
        if (text == null) {
            return null;
        }
        AttributeMap bag = new AttributeMap();
        for (String item : text.split("[;\\n]")) {
            String t = item.trim();
            if (t.isEmpty()) {
                continue;
            }
            int eq = t.indexOf('=');
            bag.put(eq < 0 ? t : t.substring(0, eq).trim(), eq < 0 ? "" : t.substring(eq + 1).trim());
        }
        return bag;
    }

    /** Same as {@link #parse}. */
    public static PropertyBag create(String text) {
        return parse(text);
    }

    /** The text {@link #parse} reads back: "key=value" items joined by ';'. */
    public static String serialize(PropertyBag bag) {
        if (bag == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : bag.entries()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    // ---- handles

    /**
     * How far a handle is dragged: the screen distance from {@code center} to the mouse at (x, y) over that
     * from {@code center} to {@code pivot}, both points shown through {@code factory}'s view; 0 when the
     * pivot shows on the centre.
     */
    public static double measure(int x, int y, int selIndex, int handleIndex, AppearanceFactory factory,
            org.jogamp.vecmath.Tuple3d pivot, org.jogamp.vecmath.Tuple3d center, Context2 context) {
        if (factory == null || pivot == null || center == null) {
            return 0;
        }
        Geometry2.Anchor c = factory.toAnchor(center);
        Geometry2.Anchor p = factory.toAnchor(pivot);
        double reach = Math.hypot(p.x - c.x, p.y - c.y);
        return reach < 1e-9 ? 0 : Math.hypot(x - c.x, y - c.y) / reach;
    }

    // ---- shapes

    private static Appearance appearance(Color color, Canvas canvas, boolean selected, boolean highlighted,
            boolean dashed, float width, String preset) {
        SelectionState state = selected ? SelectionState.SELECTED
                : highlighted ? SelectionState.HOVERED : SelectionState.UNSELECTED;
        Appearance app = Canvas.buildAppearance(state, preset == null ? "" : preset, "", null, color, canvas,
                highlighted);
        if (dashed || width > 0) {
            app = app == null ? new Appearance() : (Appearance) app.cloneNodeComponent(true);
            LineAttributes la = app.getLineAttributes() != null ? app.getLineAttributes() : new LineAttributes();
            if (width > 0) {
                la.setLineWidth(width);
            }
            if (dashed) {
                la.setLinePattern(LineAttributes.PATTERN_DASH);
            }
            app.setLineAttributes(la);
        }
        return app;
    }

    private static Shape3D shape(double[] xyz, Color color, String name, boolean pickable, Appearance app) {
        int n = xyz.length / 3;
        LineStripArray a = new LineStripArray(n, GeometryArray.COORDINATES | GeometryArray.COLOR_3, new int[] {n});
        a.setCoordinates(0, xyz);
        Color3 c = new Color3(color == null ? Color.WHITE : color);
        for (int i = 0; i < n; i++) {
            a.setColor(i, c);
        }
        Shape3D s = new Shape3D(a, app);
        s.setName(name);
        s.setPickable(pickable);
        return s;
    }

    /**
     * Adds a line from (x1, y1, z1) to (x2, y2, z2) to {@code group}, named {@code name}, in the
     * appearance of style {@code preset} (dashed, {@code width} wide when above 0), highlighted and
     * pickable as asked; {@code faceted} lines are drawn without antialiasing.
     */
    public static Shape3D addLine(Group group, double x1, double y1, double z1, double x2, double y2, double z2,
            Color color, String name, boolean dashed, float width, boolean pickable, Canvas canvas,
            boolean highlighted, boolean faceted, String preset) {
        Appearance app = appearance(color, canvas, false, highlighted, dashed, width, preset);
        if (faceted && app != null && app.getLineAttributes() != null) {
            app = (Appearance) app.cloneNodeComponent(true);
            app.getLineAttributes().setLineAntialiasingEnable(false);
        }
        Shape3D s = shape(new double[] {x1, y1, z1, x2, y2, z2}, color, name, pickable, app);
        group.addChild(s);
        return s;
    }

    /** Adds a polyline through {@code points} (Tuple3f, Tuple3d or Coordinate), back to the start when {@code closed}. */
    public static Shape3D addPolyline(Group group, List<?> points, Color color, String name, boolean closed,
            boolean pickable, Canvas canvas, boolean highlighted, boolean faceted, String preset) {
        return addPolyline(group, points, color, name, closed, false, 0, pickable, canvas, false, highlighted, preset);
    }

    /** As {@link #addPolyline(Group, List, Color, String, boolean, boolean, Canvas, boolean, boolean, String)}, dashed and of a width. */
    public static Shape3D addPolyline(Group group, List<?> points, Color color, String name, boolean closed,
            boolean dashed, float width, boolean pickable, Canvas canvas, boolean selected, boolean highlighted,
            String preset) {
        if (points == null || points.size() < 2) {
            return null;
        }
        int n = points.size() + (closed ? 1 : 0);
        double[] xyz = new double[3 * n];
        for (int i = 0; i < n; i++) {
            double[] p = CoordinateFrame.xyz(points.get(i % points.size()));
            System.arraycopy(p, 0, xyz, 3 * i, 3);
        }
        Shape3D s = shape(xyz, color, name, pickable,
                appearance(color, canvas, selected, highlighted, dashed, width, preset));
        group.addChild(s);
        return s;
    }

    /** The band of {@code width} around an outline (points), as a region in {@code frame}. */
    public static ExtrudedRing ring(List<?> outline, double width, AccessRight frame) {
        return new ExtrudedRing(outline, width, frame);
    }
}
