/*
 * Predicate used by SceneIndex.collectVisible during traversal: it accepts a node only when that
 * node is an Anchor visible in the target document, and rejects every non-anchor node.
 */
package unnamed;

import java.util.function.Predicate;

/** Filter that accepts anchors visible in the given document. */
class ShapeFilter implements Predicate<SceneNode> {

    final SceneIndex owner;
    private final Document2 target;

    ShapeFilter(SceneIndex owner, Document2 target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean test(SceneNode element) {

        if (element instanceof Anchor) {
            Anchor anchor = (Anchor) element;
            if (anchor.isVisibleIn(target))
                return true;
        }
        return false;
    }
}
