package unnamed;

import geometry.Layout;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A camera pose: a coordinate frame whose origin is the eye and whose z axis is the viewing
 * direction. A camera made for a canvas reads the canvas's pose and resets it.
 */
public class Camera extends CoordinateFrame {
    private final Canvas canvas;

    public Camera() {
        canvas = null;
    }

    /** The camera of a view's canvas. */
    public Camera(Canvas canvas) {
        this.canvas = canvas;
        sync();
    }

    private void sync() {
        if (canvas != null) {
            set(new CoordinateFrame(canvas.getPose()));
        }
    }

    /** Turns the camera to look along {@code forward} with {@code up} upwards. */
    public void lookAt(Tuple3d forward, Tuple3d up, boolean normalize, boolean orthogonalize) {
        setOrientation(forward, up, normalize, orthogonalize);
    }

    /** The eye position, in the frame {@code frame} (a Matrix4d) or in world coordinates (null). */
    public Layout getPosition(Object frame) {
        sync();
        Layout p = new Layout(getCenter());
        if (frame instanceof Matrix4d) {
            Matrix4d inv = new Matrix4d((Matrix4d) frame);
            inv.invert();
            inv.transform(p);
        }
        return p;
    }

    /** Back to the initial pose (the canvas's initial camera for a canvas camera). */
    public void reset() {
        if (canvas != null) {
            canvas.reset();
            sync();
        } else {
            set(new CoordinateFrame());
        }
    }
}
