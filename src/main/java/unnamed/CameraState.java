package unnamed;

import geometry.Point3d;
import geometry.Vector3d;

/** A camera pose a view is restored to: its position, viewing direction and up direction. */
public class CameraState {
    private final Point3d position;
    private final Vector3d forward;
    private final Vector3d up;

    public CameraState(Point3d position, Vector3d forward, Vector3d up) {
        this.position = position;
        this.forward = forward;
        this.up = up;
    }

    public Point3d getPosition() {
        return position;
    }

    public Vector3d getForward() {
        return forward;
    }

    public Vector3d getUp() {
        return up;
    }

    @Override
    public String toString() {
        return "at " + position + " looking " + forward + " up " + up;
    }
}
