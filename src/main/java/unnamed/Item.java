package unnamed;

import geometry.Matrix4;

/** An item with a placement: a resource item that also carries the transform of its anchor. */
public class Item extends Item2 implements Editor {
    private Matrix4 transform;
    private String description;

    public Item() {
    }

    public Item(String name, Anchor anchor) {
        super(anchor);
        this.name = name;
    }

    /** The item's own transform, else its anchor's world matrix. */
    public Matrix4 getTransform() {
        if (transform != null) {
            return transform;
        }
        return anchor != null ? anchor.getWorldMatrix() : null;
    }

    public void setTransform(Matrix4 transform) {
        this.transform = transform;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
