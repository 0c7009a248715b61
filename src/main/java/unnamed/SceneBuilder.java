package unnamed;

import java.awt.Color;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.TriangleFanArray;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3f;

/** Adds flat surfaces (convex polygons) with their outlines to a scene graph. */
public final class SceneBuilder {
    private SceneBuilder() {
    }

    /**
     * Adds the polygon {@code vertices} to {@code root}: filled in the colour named by {@code shader}
     * (a colour's hex code such as {@code #80c0ff}, else one derived from the name), see-through when
     * {@code transparent}, with {@code offset} as its depth offset, and with its outline when
     * {@code drawEdges} or {@code closed}. Returns the surface shape (null for fewer than 3 points).
     */
    public static Shape3D addSurface(BranchGroup root, List<? extends Point3f> vertices, int style, String shader,
            boolean closed, boolean transparent, float offset, boolean drawLabel, Canvas canvas, boolean axisAligned,
            boolean drawEdges, String canvasType) {
        if (root == null || vertices == null || vertices.size() < 3) {
            return null;
        }
        int n = vertices.size();
        Point3f[] pts = vertices.toArray(new Point3f[0]);
        TriangleFanArray fan = new TriangleFanArray(n, GeometryArray.COORDINATES, new int[] {n});
        fan.setCoordinates(0, pts);
        Appearance app = new Appearance();
        app.setColoringAttributes(new ColoringAttributes(new Color3f(colour(shader).getRGBColorComponents(null)), ColoringAttributes.FASTEST));
        app.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE,
                offset));
        if (transparent) {
            app.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, 0.5f));
        }
        Shape3D surface = new Shape3D(fan, app);
        BranchGroup group = new BranchGroup();
        group.setCapability(BranchGroup.ALLOW_DETACH);
        group.addChild(surface);
        if (drawEdges || closed) {
            LineStripArray line = new LineStripArray(n + 1, GeometryArray.COORDINATES, new int[] {n + 1});
            line.setCoordinates(0, pts);
            line.setCoordinate(n, pts[0]);
            Appearance la = new Appearance();
            la.setColoringAttributes(new ColoringAttributes(new Color3f(Color.DARK_GRAY.getRGBColorComponents(null)), ColoringAttributes.FASTEST));
            group.addChild(new Shape3D(line, la));
        }
        root.addChild(group);
        return surface;
    }

    private static Color colour(String shader) {
        if (shader == null || shader.isEmpty()) {
            return Color.LIGHT_GRAY;
        }
        try {
            return Color.decode(shader);
        } catch (NumberFormatException e) {
            return Color.getHSBColor((shader.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
        }
    }
}
