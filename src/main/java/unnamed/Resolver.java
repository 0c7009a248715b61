package unnamed;

/**
 * A spatial tree of {@link Lighting} nodes: it makes the nodes, holds the root and the owner (the
 * coordinate context), and resolves a value over the tree. Several members exist under two names;
 * an implementor overrides one name of each pair.
 */
public interface Resolver {

    /** A copy of the box of {@code bounds} scaled by {@code scale} about its centre, or null if it holds none. */
    static ErrorAccumulator scaledBounds(ErrorAccumulator bounds, double scale) {
        if (!ErrorAccumulator.isValid(bounds)) {
            return null;
        }
        ErrorAccumulator b = new ErrorAccumulator();
        b.include(bounds.getMin().x, bounds.getMin().y, bounds.getMin().z);
        b.include(bounds.getMax().x, bounds.getMax().y, bounds.getMax().z);
        b.scale(scale);
        return b;
    }

    /** The number of elements held by {@code node} and its descendants, or null for no node. */
    static Integer resolve(Lighting node) {
        if (node == null) {
            return null;
        }
        int[] n = {0};
        node.forEachElement(e -> n[0]++);
        node.forEachChild(c -> {
            Integer m = resolve(c);
            n[0] += m == null ? 0 : m;
        });
        return n[0];
    }

    /** The value as a double; NaN when it is not a number. */
    default double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    default double getScale() {
        return 1.0;
    }

    /** Makes a node for {@code bounds} that belongs to this tree. */
    default Lighting createNode(ErrorAccumulator bounds) {
        return create(bounds);
    }

    default Lighting create(ErrorAccumulator bounds) {
        return createNode(bounds);
    }

    default Lighting getRoot() {
        return getResult();
    }

    default Lighting getResult() {
        return getRoot();
    }

    /** Makes {@code node} the root; returns it, or null if it is refused. */
    default Lighting attachRoot(Lighting node) {
        return attach(node);
    }

    default Lighting attach(Lighting node) {
        return attachRoot(node);
    }

    default AccessRight getOwner() {
        return getContext();
    }

    default AccessRight getContext() {
        return getOwner();
    }

    default void setOwner(AccessRight owner) {
        setContext(owner);
    }

    default void setContext(AccessRight owner) {
        setOwner(owner);
    }

    /**
     * Puts an anchor into the tree. With no root yet, or a root too small, {@code grow} makes or
     * widens the root to take it; without it such an anchor is left out.
     */
    default void insert(Anchor anchor, boolean grow) {
        ErrorAccumulator b = anchor.getBounds();
        Lighting root = getRoot();
        if (root == null) {
            ErrorAccumulator box = grow ? scaledBounds(b, getScale()) : null;
            root = box == null ? null : attachRoot(createNode(box));
            if (root == null) {
                return;
            }
        }
        if (!root.getBounds().contains(anchor)) {
            if (!grow || !ErrorAccumulator.isValid(b)) {
                return;
            }
            root.getBounds().include(b.getMin().x, b.getMin().y, b.getMin().z);
            root.getBounds().include(b.getMax().x, b.getMax().y, b.getMax().z);
        }
        root.add(anchor);
    }

    /** Puts the anchors among {@code nodes} into the tree (see {@link #insert}). */
    default void insertAll(java.util.List<? extends SceneNode> nodes, boolean grow) {
        for (SceneNode n : nodes) {
            if (n instanceof Anchor) {
                insert((Anchor) n, grow);
            }
        }
    }

    /** The value resolved over the tree: by default its element count. */
    default double computeValue() {
        return toDouble(resolve(getRoot()));
    }
}
