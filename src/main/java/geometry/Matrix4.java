package geometry;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/** A 4x4 transformation matrix, double precision. */
public class Matrix4 extends Matrix4d {
    public Matrix4() {
    }

    public Matrix4(double[] v) {
        super(v);
    }

    public Matrix4(Matrix4d m) {
        super(m);
    }

    public Matrix4(Matrix4f m) {
        super(m);
    }

    /** Local point {@code p} mapped by this matrix; {@code translate} false leaves out the translation. */
    public Point3d toGlobal(Tuple3f p, boolean translate) {
        Point3d r = new Point3d(p);
        if (translate) {
            transform(r);
        } else {
            Vector3d v = new Vector3d(r);
            transform(v);
            r.set(v);
        }
        return r;
    }

    /** Local direction {@code v} mapped by this matrix (no translation), of unit length when {@code normalize}. */
    public Translation toGlobalDirection(Tuple3d v, boolean normalize) {
        Translation r = new Translation(v);
        transform(r);
        if (normalize && r.lengthSquared() > 0) {
            r.normalize();
        }
        return r;
    }
}
