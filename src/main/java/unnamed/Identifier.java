package unnamed;

/**
 * A shape read from a scene description: its name, data, placement and properties, from which the
 * program builds the matching model object.
 */
public abstract class Identifier {
    /** Name of a shape that was given none. */
    protected static final String name = "shape";

    /** Properties carried over to the built object. */
    public PropertyBag properties = new PropertyBag();
    /** Where build problems are reported (may be null). */
    public Reporter listener;
    /** Placement of the shape. */
    protected Geometry2.Matrix4 transform = new Geometry2.Matrix4();
    protected String data = "";
    private final String shapeName;

    protected Identifier() {
        this(name, null);
    }

    protected Identifier(String shapeName, Reporter listener) {
        this.shapeName = shapeName;
        this.listener = listener;
    }

    public String getName() {
        return shapeName;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setTransform(Geometry2.Matrix4 transform) {
        this.transform = transform;
    }

    /** Builds the model object of this shape. */
    protected abstract Anchor createNode(boolean recurse, AppContext3 context, AccessRight access,
            boolean bakeTransform, boolean adjustForCameraViewDirection);

    /** Builds the model object, reporting a shape that yields none. */
    public Anchor createObject(boolean recurse, AppContext3 context, AccessRight access, boolean bakeTransform,
            boolean adjustForCameraViewDirection) {
        Anchor a = createNode(recurse, context, access, bakeTransform, adjustForCameraViewDirection);
        if (a == null && listener != null) {
            listener.report(getName(), "no object built from " + getClass().getSimpleName());
        }
        return a;
    }

    /** As {@link #createObject}. */
    public Anchor createAnchor(boolean recurse, AppContext3 context, AccessRight access, boolean bakeTransform,
            boolean adjustForCameraViewDirection) {
        return createObject(recurse, context, access, bakeTransform, adjustForCameraViewDirection);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + shapeName;
    }
}
