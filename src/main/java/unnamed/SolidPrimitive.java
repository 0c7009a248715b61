package unnamed;

import java.awt.Color;
import java.util.List;

import geometry.Point3d;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;

/** The solid body of a shape item (a box patch or a cylinder edge): built, styled, measured and drawn. */
public interface SolidPrimitive {
    void setSolid(boolean solid);

    void build();

    void setStyle(String style, boolean notify);

    void setColor(Color color, boolean propagate, boolean forced);

    void setGroup(String group);

    double distanceTo(double x, double y, double z);

    ErrorAccumulator validate();

    GeoPoint intersect(Point3d origin, geometry.Vector3d direction);

    List<geometry.Point3f> getVertices();

    /** The scene nodes that draw the primitive for {@code owner}: its vertices as a closed line strip. */
    default SceneNodes createNodes(Canvas canvas, Frame2 owner) {
        List<geometry.Point3f> v = getVertices();
        BranchGroup g = new BranchGroup();
        g.setCapability(BranchGroup.ALLOW_DETACH);
        if (v.size() >= 2) {
            LineStripArray a = new LineStripArray(v.size() + 1, GeometryArray.COORDINATES, new int[] {v.size() + 1});
            for (int i = 0; i <= v.size(); i++) {
                a.setCoordinate(i, v.get(i % v.size()));
            }
            g.addChild(new Shape3D(a));
        }
        return new SceneNodes(g, owner);
    }
}
