package unnamed;

import geometry.Basis;
import geometry.Point3d;
import geometry.Point3f;

import java.util.ArrayList;
import java.util.List;

/**
 * A mesh group under construction: its vertices with their bases, its face labels, child anchors,
 * marker labels and located points. {@link #update()} computes its extent and {@link #toAnchor} turns it into
 * a scene anchor.
 */
public class Group2 {
    public final Anchor owner;
    public List<Point3d> vertices = new ArrayList<>();
    public List<Basis> bases = new ArrayList<>();
    public List<Label> labels = new ArrayList<>();
    /** Child anchors, and labels (made anchors when the group is built); raw so that either can be added. */
    @SuppressWarnings("rawtypes")
    public List children = new ArrayList<>();
    /** Marker labels placed at the located points. */
    public List<Label> r = new ArrayList<>();
    /** The located points. */
    public Geometry2.Layout[] s;
    public Visibility u;
    private ErrorAccumulator extent;
    private geometry.Matrix4 transform;

    public Group2(Anchor owner) {
        this.owner = owner;
    }

    /** Computes the extent of the vertices and located points. */
    public void update() {
        ErrorAccumulator b = new ErrorAccumulator();
        boolean any = false;
        if (vertices != null) {
            for (Point3d p : vertices) {
                b.include(p.x, p.y, p.z);
                any = true;
            }
        }
        if (s != null) {
            for (Geometry2.Layout p : s) {
                b.include(p.getX(), p.getY(), p.getZ());
                any = true;
            }
        }
        extent = any ? b : null;
    }

    /** Sets the transform of the group and moves its vertices by it. */
    public void setTransform(geometry.Matrix4 transform) {
        this.transform = transform;
        if (vertices != null) {
            for (Point3d p : vertices) {
                transform.transform(p);
            }
        }
        update();
    }

    public geometry.Matrix4 getTransform() {
        return transform;
    }

    public ErrorAccumulator getExtent() {
        return extent;
    }

    /**
     * Builds the scene anchor of this group: its vertices and located points as points, its child anchors
     * and marker labels as children, in the given coordinate system.
     */
    public Anchor toAnchor(boolean withChildren, AppContext3 context, AccessRight access, boolean bakeTransform, boolean visible) {
        Anchor anchor = new Anchor();
        anchor.setTransform(access);
        if (vertices != null) {
            for (Point3d p : vertices) {
                anchor.addVertex(new Point3f(p));
            }
        }
        if (s != null) {
            for (Geometry2.Layout p : s) {
                anchor.addVertex(new Point3f((float) p.getX(), (float) p.getY(), (float) p.getZ()));
            }
        }
        if (withChildren) {
            if (children != null) {
                for (Object c : children) {
                    anchor.addChild(c instanceof Label ? ((Label) c).toAnchor() : (SceneNode) c);
                }
            }
            if (r != null) {
                r.forEach(l -> anchor.addChild(l.toAnchor()));
            }
        }
        anchor.setHidden(!visible);
        anchor.rebuild();
        return anchor;
    }
}
