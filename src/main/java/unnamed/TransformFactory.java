package unnamed;

import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4d;

/** Makes the transform groups that place shapes in a 3D scene. */
public final class TransformFactory {
    private TransformFactory() {
    }

    /** A group placing its children by {@code transform}; {@code writable} lets it be changed later. */
    public static TransformGroup create(Matrix4d transform, boolean writable) {
        TransformGroup g = new TransformGroup(new Transform3D(transform));
        if (writable) {
            g.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        }
        g.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        return g;
    }
}
