package unnamed;

import geometry.Matrix42;
import geometry.Point3f;

import java.awt.Color;

import org.jogamp.java3d.QuadArray;

/** A box: the extents between two corners in the frame of a camera; it can be shown as a quad geometry. */
public class Prism extends Mesh {
    private final double[] lo = new double[3];
    private final double[] hi = new double[3];
    private Camera camera;

    public Prism(AppContext2 context, Context4 parent) {
        super(context, parent);
    }

    /** A box of half sizes (w, h, d) around the camera's position, in its frame, with the given styles. */
    public static Prism create(Camera camera, Context4 context, double w, double h, double d, String name, Color face,
            boolean hidden, boolean locked, String lineStyle, String pointStyle, DetailLevel detail) {
        Prism p = new Prism(AppContext2.getInstance(), context);
        p.setName(name, false);
        p.setFillColor(face, false);
        p.setVisible(!hidden);
        p.setFrame(camera, null, lineStyle, pointStyle, detail, false);
        p.setExtents(camera, -w, -h, -d, w, h, d);
        return p;
    }

    /** Sets the box between the corners (x0, y0, z0) and (x1, y1, z1) in the frame of {@code camera}. */
    public void setExtents(Camera camera, double x0, double y0, double z0, double x1, double y1, double z1) {
        this.camera = camera;
        lo[0] = Math.min(x0, x1);
        lo[1] = Math.min(y0, y1);
        lo[2] = Math.min(z0, z1);
        hi[0] = Math.max(x0, x1);
        hi[1] = Math.max(y0, y1);
        hi[2] = Math.max(z0, z1);
        setDimension(Math.max(hi[0] - lo[0], Math.max(hi[1] - lo[1], hi[2] - lo[2])) / 2, false);
        if (camera != null) {
            setCenter(new Point3f(camera.getCenter()));
        }
    }

    /** The camera frame (where it is given) to the context. */
    @Override
    public Matrix42 getLocalTransform() {
        Matrix42 m = MatrixUtil.identity();
        if (camera != null) {
            m.set(camera.getMatrix());
        }
        return m;
    }

    /** The six faces of the box as quads, in the box's frame. */
    public Object getGeometry() {
        double[][] c = new double[8][];
        for (int i = 0; i < 8; i++) {
            c[i] = new double[] {(i & 1) == 0 ? lo[0] : hi[0], (i & 2) == 0 ? lo[1] : hi[1], (i & 4) == 0 ? lo[2] : hi[2]};
        }
        int[] faces = {0, 2, 3, 1, 4, 5, 7, 6, 0, 1, 5, 4, 2, 6, 7, 3, 0, 4, 6, 2, 1, 3, 7, 5};
        QuadArray q = new QuadArray(faces.length, QuadArray.COORDINATES);
        for (int i = 0; i < faces.length; i++) {
            q.setCoordinate(i, c[faces[i]]);
        }
        return q;
    }

    @Override
    public boolean containsPoint(double x, double y, double z) {
        geometry.Point3d p = new geometry.Point3d(x, y, z);
        MatrixUtil.invert(getLocalTransform()).transform(p);
        return p.x >= lo[0] && p.x <= hi[0] && p.y >= lo[1] && p.y <= hi[1] && p.z >= lo[2] && p.z <= hi[2];
    }

    @Override
    public boolean isSolid() {
        return true;
    }
}
