package unnamed;

import geometry.Anchor;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Translation;
import geometry.Vector3d;

/**
 * A 3D handle drawn on a coordinate frame (axes to move along, rings to rotate about): what the pointer
 * picks on it, how a node moves with it, and the commit of the result to the node.
 */
public abstract class BaseMarker {
    protected final CoordinateFrame frame;
    protected final float size;
    private Enum<?> mode;
    private Object details;

    protected BaseMarker(CoordinateFrame frame, float size) {
        this.frame = frame;
        this.size = size;
    }

    public CoordinateFrame getFrame() {
        return frame;
    }

    public float getSize() {
        return size;
    }

    /** Picks the handle with the pointer at {@code objStart} (drag started at {@code pov}). */
    public HandleResult pickAxis(HandleState state, Canvas canvas, Anchor pov, Anchor objStart, boolean allowX,
            boolean allowY, boolean allowZ) {
        return computeHandle(state, canvas, pov, objStart, allowX, allowY, allowZ);
    }

    /** The transform picking the handle gives; a plain marker has no part to pick: the identity. */
    public HandleResult computeHandle(HandleState state, Canvas canvas, Anchor first, Anchor second, boolean allowX,
            boolean allowY, boolean allowZ) {
        HandleResult r = new HandleResult();
        r.transform = new Matrix4();
        r.transform.setIdentity();
        return r;
    }

    /** Moves the edit on by {@code target} (in metres, scaled by {@code unitsPerMeter}). */
    public void moveTo(SceneNode2 node, Translation target, double unitsPerMeter, HandleState state) {
        Translation t = new Translation(target);
        t.scale(unitsPerMeter);
        if (state.offset != null) {
            t.add(state.offset);
        }
        state.offset = t;
        Matrix4 m = new Matrix4();
        m.setIdentity();
        m.setTranslation(t);
        state.applyTransform(m);
    }

    /** Starts a rotation of {@code node} by {@code angle} about {@code axis} through its position. */
    public void initState(SceneNode2 node, Vector3d axis, double angle, HandleState state) {
        Point3d origin = new Point3d(node.getPosition(false));
        state.angle = angle;
        state.axis = new Vector3d(axis);
        state.startPoint = origin;
        state.endPoint = origin;
        state.tangent = null;
        state.setTransform(MatrixOps.rotationAboutPoint(axis, angle, origin));
    }

    /** The edit mode (move or rotate) and its details, for {@link #applyTransform}. */
    public void applyMode(Object node, Enum<?> mode, Object details) {
        this.mode = mode;
        this.details = details;
    }

    public Object getDetails() {
        return details;
    }

    /**
     * Edits by {@code amount} along {@code direction}: in the ROTATE mode a rotation (radians) about it
     * through the node's position, else a move (metres).
     */
    public void applyTransform(Object node, Translation direction, double amount, HandleState state) {
        if (mode != null && mode.name().equals("ROTATE")) {
            Point3d p = node instanceof SceneNode2 ? new Point3d(((SceneNode2) node).getPosition(true)) : new Point3d();
            state.angle = amount;
            state.axis = new Vector3d(direction);
            state.setTransform(MatrixOps.rotationAboutPoint(direction, amount, p));
        } else {
            Translation t = new Translation(direction);
            t.normalize();
            t.scale(amount);
            state.offset = t;
            Matrix4 m = new Matrix4();
            m.setIdentity();
            m.setTranslation(t);
            state.applyTransform(m);
        }
    }

    /** Applies {@code transform} to {@code node} (a scene node), marking it modified when {@code notify}. */
    public static void commit(Object node, Matrix4 transform, boolean notify) {
        if (node instanceof Scope) {
            ((Scope) node).applyTransform(transform, null, true, true, false, notify);
        }
    }
}
