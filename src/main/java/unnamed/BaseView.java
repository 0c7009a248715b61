package unnamed;

/** A view the application shows and refreshes; every {@link Document2} is one. */
public interface BaseView {
    /** Draws the view again. */
    void refresh();

    /**
     * What the view sees, for the spatial index of {@code owner}'s scene: the camera of a
     * {@link Document2}'s canvas and its field of view (degrees across); other views see all around.
     */
    default Query createQuery(AccessRight owner) {
        Canvas c = this instanceof Document2 ? ((Document2) this).getCanvas() : null;
        org.jogamp.vecmath.Point3d eye = new org.jogamp.vecmath.Point3d();
        org.jogamp.vecmath.Vector3d dir = new org.jogamp.vecmath.Vector3d(0, 1, 0);
        org.jogamp.vecmath.Vector3d up = new org.jogamp.vecmath.Vector3d(0, 0, 1);
        double fov = 2 * Math.PI;
        int w = 1;
        int h = 1;
        if (c != null) {
            c.getCamera(null, eye, dir, up);
            fov = Math.toRadians(c.getFov());
            w = Math.max(1, c.getWidth());
            h = Math.max(1, c.getHeight());
        }
        return new Query(eye, dir, up, fov, c == null ? fov : 2 * Math.atan(Math.tan(fov / 2) * h / w), w, h, owner);
    }
}
