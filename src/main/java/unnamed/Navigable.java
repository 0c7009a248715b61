package unnamed;

/**
 * A node that can be shown and moved in a tree table: it gives its tree view (under one of several names,
 * each falling back to {@link #toView}) and says what may be dropped on it.
 */
public interface Navigable {

    /** The node as a tree view; a plain node is a leaf holding itself. */
    default TreeView toView(boolean deep) {
        return new TreeView(new ContentTransferable(this));
    }

    default TreeView snapshot(boolean deep) {
        return toView(deep);
    }

    default TreeView buildModel(boolean deep) {
        return toView(deep);
    }

    default TreeView export(boolean deep) {
        return toView(deep);
    }

    /** As {@link #toView}. */
    default TreeView toTreeView(boolean deep) {
        return toView(deep);
    }

    default boolean hasContent() {
        return true;
    }

    default boolean isVisible() {
        return true;
    }

    default boolean isEnabled() {
        return true;
    }

    /** Whether this node may be dropped on {@code target}. */
    default boolean canDropOn(Navigable target) {
        return target != null && target != this && target.canAccept(this);
    }

    /** Whether {@code other} may be dropped on this node; plain nodes accept nothing. */
    default boolean canAccept(Navigable other) {
        return false;
    }

    /** Whether {@code other} may be dropped next to this node (a node of the same kind). */
    default boolean canDrop(Navigable other) {
        return other != null && other.getClass() == getClass();
    }

    /** Whether this node and {@code other} are of one kind and may be exchanged. */
    default boolean isCompatibleWith(Navigable other) {
        return other != null && other.getClass() == getClass();
    }

    /** As {@link #isCompatibleWith}. */
    default boolean matches(Navigable other) {
        return isCompatibleWith(other);
    }

    /** As {@link #canDropOn}. */
    default boolean overlaps(Navigable other) {
        return canDropOn(other);
    }

    /** As {@link #canAccept}. */
    default boolean acceptsDrop(Navigable other) {
        return canAccept(other);
    }

    /** As {@link #canDrop}. */
    default boolean acceptsDropBeside(Navigable other) {
        return canDrop(other);
    }
}
