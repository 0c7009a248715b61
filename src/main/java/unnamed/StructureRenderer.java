package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import geometry.Point3d;
import geometry.Point3f;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.PointArray;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.TriangleFanArray;
import org.jogamp.java3d.utils.geometry.Text2D;
import org.jogamp.vecmath.Color3f;

/**
 * Draws the item a structure viewer shows: its vertices as points (large for a "ball" style), its
 * outline as a line strip (backbone), a translucent fill (surface) and its name (labels). Picks the
 * vertex nearest to a screen point in a top view of the item fitted to the surface.
 */
public class StructureRenderer extends Display {
    private static final Color3f[] PALETTE = {new Color3f(1f, 1f, 1f), new Color3f(0.3f, 0.8f, 1f),
            new Color3f(1f, 0.6f, 0.2f), new Color3f(0.4f, 1f, 0.4f), new Color3f(1f, 0.4f, 0.7f)};
    private final List<Point3f> shown = new ArrayList<>();
    private boolean ready;

    public StructureRenderer() {
        super(null, null, false);
        setCapability(ALLOW_CHILDREN_WRITE);
        setCapability(ALLOW_CHILDREN_EXTEND);
    }

    /** Whether an item is drawn. */
    public boolean isReady() {
        return ready;
    }

    /** Draws {@code item} in the style {@code styleKey}; {@code selectionOnly} leaves out all but its points. */
    public void render(Frame2 item, String styleKey, boolean labels, boolean backbone, boolean surface,
            boolean selectionOnly) {
        removeAllChildren();
        shown.clear();
        ready = false;
        if (item == null || item.getVertices().isEmpty()) {
            return;
        }
        shown.addAll(item.getVertices());
        Color3f color = PALETTE[Math.floorMod(String.valueOf(styleKey).hashCode(), PALETTE.length)];
        BranchGroup g = new BranchGroup();
        g.setCapability(BranchGroup.ALLOW_DETACH);
        int n = shown.size();
        PointArray points = new PointArray(n, GeometryArray.COORDINATES);
        fill(points);
        Appearance pa = appearance(color, 0f);
        pa.setPointAttributes(new PointAttributes(String.valueOf(styleKey).contains("ball") ? 8f : 3f, true));
        g.addChild(new Shape3D(points, pa));
        if (!selectionOnly && backbone && n > 1) {
            LineStripArray line = new LineStripArray(n, GeometryArray.COORDINATES, new int[] {n});
            fill(line);
            g.addChild(new Shape3D(line, appearance(color, 0f)));
        }
        if (!selectionOnly && surface && n > 2) {
            TriangleFanArray fan = new TriangleFanArray(n, GeometryArray.COORDINATES, new int[] {n});
            fill(fan);
            Appearance fa = appearance(color, 0.6f);
            fa.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0));
            g.addChild(new Shape3D(fan, fa));
        }
        if (!selectionOnly && labels && item.getLabel() != null) {
            g.addChild(new Text2D(item.getLabel(), color, "Dialog", 12, 0));
        }
        addChild(g);
        ready = true;
        refresh();
    }

    /** Draws {@code item} again. */
    public void refresh(Frame2 item, String styleKey, boolean labels, boolean backbone, boolean surface,
            boolean selectionOnly) {
        render(item, styleKey, labels, backbone, surface, selectionOnly);
    }

    private void fill(GeometryArray a) {
        for (int i = 0; i < shown.size(); i++) {
            a.setCoordinate(i, shown.get(i));
        }
    }

    private static Appearance appearance(Color3f color, float transparency) {
        Appearance a = new Appearance();
        a.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.SHADE_FLAT));
        if (transparency > 0) {
            a.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, transparency));
        }
        return a;
    }

    /**
     * The vertex drawn nearest to ({@code x}, {@code y}) on {@code surface} (within 8 pixels), with the drawn
     * points fitted into the surface seen from above: keys "hit" (true) and "position" (a Point3d); "hit"
     * false when none is near.
     */
    public PropertyBag pick(Component surface, int x, int y) {
        PropertyBag out = new PropertyBag();
        out.put("hit", false);
        if (shown.isEmpty() || surface == null || surface.getWidth() <= 0 || surface.getHeight() <= 0) {
            return out;
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Point3f p : shown) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        double scale = Math.min(surface.getWidth() / Math.max(maxX - minX, 1e-9), surface.getHeight() / Math.max(maxY - minY, 1e-9));
        double best = 64;
        for (Point3f p : shown) {
            double sx = (p.x - minX) * scale, sy = surface.getHeight() - (p.y - minY) * scale;
            double d = (sx - x) * (sx - x) + (sy - y) * (sy - y);
            if (d <= best) {
                best = d;
                out.put("hit", true);
                out.put("position", new Point3d(p.x, p.y, p.z));
            }
        }
        return out;
    }
}
