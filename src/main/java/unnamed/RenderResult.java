package unnamed;

import java.awt.Color;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;

import geometry.Point3f;

/** The scene node built for an item: a detachable group holding the item's outline in its colour. */
public class RenderResult extends BranchGroup {

    /** The outline through {@code item}'s vertices, coloured {@code color} (the item's when null); empty for fewer than 2. */
    public RenderResult(Anchor item, Color color) {
        setCapability(BranchGroup.ALLOW_DETACH);
        List<Point3f> vs = item.getVertices();
        if (vs.size() < 2) {
            return;
        }
        LineStripArray line = new LineStripArray(vs.size(), GeometryArray.COORDINATES, new int[] {vs.size()});
        for (int i = 0; i < vs.size(); i++) {
            line.setCoordinate(i, vs.get(i));
        }
        Appearance app = new Appearance();
        Color c = color != null ? color : item.getColor() != null ? item.getColor() : Color.WHITE;
        app.setColoringAttributes(new ColoringAttributes(new geometry.Color3(c), ColoringAttributes.SHADE_FLAT));
        addChild(new Shape3D(line, app));
    }

    /** What building a node gave: the node (null when the item shows nothing). */
    public static final class Built {
        public final RenderResult node;

        public Built(RenderResult node) {
            this.node = node;
        }
    }
}
