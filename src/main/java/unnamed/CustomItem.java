package unnamed;

import geometry.Matrix4;

/** An item the program adds to a choice itself (e.g. "user defined"), with its origin. */
public class CustomItem extends Item {
    private final ItemOrigin origin;

    public CustomItem(Anchor anchor, Matrix4 transform, ItemOrigin origin, String name, String description) {
        super(name, anchor);
        this.origin = origin;
        setTransform(transform);
        setDescription(description);
    }

    public ItemOrigin getOrigin() {
        return origin;
    }

    @Override
    public String toString() {
        return getName();
    }
}
