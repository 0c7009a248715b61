package unnamed;

import geometry.Matrix4;
import geometry.Matrix42;

/**
 * An item that can be placed in the scene: it has a name and an id, attributes and properties, and a
 * transform. Scene nodes ({@link Scope}) keep all of these; the defaults here serve items that have none.
 */
public interface Category2 extends Category {

    default long getId() {
        return System.identityHashCode(this);
    }

    default Object getAttribute(String key) {
        return null;
    }

    default void setAttribute(String key, Object value, boolean notify) {
        throw new UnsupportedOperationException("no attributes on " + getName());
    }

    default String getProperty(String key) {
        Object v = getAttribute(key);
        return v == null ? null : v.toString();
    }

    default void setProperty(String key, String value, boolean notify) {
        setAttribute(key, value, notify);
    }

    /** The properties of the item (a property bag or the node's property set). */
    default <T> T getProperties() {
        return null;
    }

    /** The bag holding the item's placement values. */
    default PropertyBag getTransformContainer() {
        return null;
    }

    /** The item's transform. */
    default <T> T getTransform() {
        return null;
    }

    default Matrix42 getCurrentTransform() {
        return getLocalMatrix();
    }

    default Matrix42 getLocalMatrix() {
        return null;
    }

    default Matrix4 getWorldMatrix() {
        return null;
    }

    /** Applies a transform to the item, recording it in the given properties. */
    default void applyTransform(Matrix4 transform, PropertyBag properties, boolean translate, boolean rotate,
            boolean save, boolean notify) {
    }

    default ErrorAccumulator getErrorAccumulator() {
        return null;
    }

    /** Moves the item to a position; items without a position ignore it. */
    default void setPosition(geometry.Point3d position) {
        throw new UnsupportedOperationException(getName() + " has no position");
    }

    /** The link stored under the given key, or null. */
    default Entry findLink(String key) {
        return null;
    }

    /** The model item behind this one (itself). */
    default Category2 getModel() {
        return this;
    }
}
