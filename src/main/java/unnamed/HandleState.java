package unnamed;

import geometry.Layout;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Translation;
import geometry.Vector3d;

/**
 * The state of an interactive handle edit (moving along an axis, rotating about one): the handle's frame
 * and camera frame, the pick settings, the points hit, the offset or rotation found and the transform
 * that results. One state is current.
 */
public class HandleState {
    private static final HandleState CURRENT = new HandleState();

    /** Whether the handle can be picked, and whether the state holds a usable camera. */
    public boolean pickEnabled = true;
    public boolean valid = true;
    /** Pick distance (in axis lengths), handle scale, and pick width in pixels. */
    public float range = 1f;
    public float scale = 1f;
    public float width = 3f;
    /** The local-to-world matrix of the item picked on (null: world). */
    public Matrix4 pickData;
    /** The axis picked, and the label shown for the edit. */
    public String pickedAxis;
    public String label;
    /** Where the drag started on the axis and where the pointer is now, and the offset between them. */
    public Layout anchorPoint;
    public Layout hitPoint;
    public Translation offset;
    /** Extra data of the edit. */
    public Object auxObject;
    public double auxValue;
    /** A rotation: its start and end points, tangent, axis and angle (radians). */
    public Point3d startPoint;
    public Point3d endPoint;
    public Vector3d tangent;
    public Vector3d axis;
    public double angle;

    private CoordinateFrame frame;
    private CoordinateFrame camera;
    private Matrix4 transform = identity();

    public static HandleState current() {
        return CURRENT;
    }

    public static HandleState getInstance() {
        return CURRENT;
    }

    private static Matrix4 identity() {
        Matrix4 m = new Matrix4();
        m.setIdentity();
        return m;
    }

    /** Back to the start: nothing picked, no offset, identity transform. */
    public void reset() {
        pickedAxis = null;
        label = null;
        anchorPoint = null;
        hitPoint = null;
        offset = null;
        auxObject = null;
        auxValue = 0;
        startPoint = null;
        endPoint = null;
        tangent = null;
        axis = null;
        angle = 0;
        transform = identity();
    }

    public CoordinateFrame getFrame() {
        return frame;
    }

    public void setFrame(CoordinateFrame frame) {
        this.frame = frame;
    }

    public CoordinateFrame getCamera() {
        return camera;
    }

    public void setCamera(CoordinateFrame camera) {
        this.camera = camera;
    }

    public Matrix4 getTransform() {
        return new Matrix4(transform);
    }

    public void setTransform(Matrix4 transform) {
        this.transform = new Matrix4(transform);
    }

    /** Takes {@code t} as the transform of the edit. */
    public void applyTransform(Matrix4 t) {
        setTransform(t);
    }

    /** The transform to commit to the edited node. */
    public Matrix4 getHandle() {
        return getTransform();
    }
}
