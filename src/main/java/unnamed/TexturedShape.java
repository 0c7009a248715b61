package unnamed;

/** A rectangular shape showing an image (its data names the texture): a closed surface with a texture entry. */
public class TexturedShape extends BoundedShape {
    /** The shape type it was read as. */
    public String type;

    @Override
    protected Anchor createNode(boolean recurse, AppContext3 context, AccessRight access, boolean bakeTransform,
            boolean adjustForCameraViewDirection) {
        Anchor a = super.createNode(recurse, context, access, bakeTransform, adjustForCameraViewDirection);
        a.setEntry("texture", data, false);
        if (type != null) {
            a.setEntry("type", type, false);
        }
        return a;
    }
}
