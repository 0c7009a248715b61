package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/** A step of the camera of a view: sideways, up or down, forward or backward. */
public enum MoveDirection {
    MOVE_RIGHT, MOVE_LEFT, MOVE_UP, MOVE_DOWN, MOVE_FORWARD, MOVE_BACKWARD;

    /** Length of one step, in metres. */
    public static final double STEP = 0.5;

    /** Moves the camera of the document's canvas, with its target, by one step. */
    public void move(Document2 document) {
        Canvas canvas = document == null ? null : document.getCanvas();
        if (canvas == null) {
            return;
        }
        Vector3d left = new Vector3d(), dir = new Vector3d(), up = new Vector3d();
        Point3d eye = new Point3d();
        canvas.getCamera(left, eye, dir, up);
        Vector3d d = this == MOVE_RIGHT || this == MOVE_LEFT ? left : this == MOVE_UP || this == MOVE_DOWN ? up : dir;
        double s = this == MOVE_RIGHT || this == MOVE_DOWN || this == MOVE_BACKWARD ? -STEP : STEP;
        if (d.length() > 0) {
            d.normalize();
        }
        Point3d to = new Point3d(eye);
        to.scaleAdd(s, d, eye);
        canvas.moveCamera(eye, null, to, null, false, false);
    }
}
