package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jogamp.vecmath.Point3d;

/**
 * A node of the scene index: an octree box collecting the anchors that fit in it. A node holding
 * more than {@link #CAPACITY} anchors splits into eight children and hands them down.
 */
public class CollectingNode extends Lighting {
    static final int CAPACITY = 16;
    static final int MAX_LEVEL = 16;

    public CollectingNode(ErrorAccumulator bounds) {
        super(bounds);
    }

    /** Makes the nodes of a scene index. */
    public static Function<ErrorAccumulator, Lighting> factory() {
        return CollectingNode::new;
    }

    /** Starts filling the node anew: drops its children and anchors. */
    public void beginInsert() {
        init();
    }

    @Override
    public void add(Object element) {
        for (Lighting c : children) {
            if (fits(c, element)) {
                c.add(element);
                return;
            }
        }
        super.add(element);
        if (children.isEmpty() && elements.size() > CAPACITY && level < MAX_LEVEL && ErrorAccumulator.isValid(bounds)) {
            split();
        }
    }

    private static boolean fits(Lighting node, Object element) {
        return element instanceof SceneNode2 && node.getBounds().contains((SceneNode2) element);
    }

    private void split() {
        Point3d lo = bounds.getMin();
        Point3d hi = bounds.getMax();
        Point3d mid = bounds.getCenter();
        for (int i = 0; i < 8; i++) {
            ErrorAccumulator b = new ErrorAccumulator();
            b.include((i & 1) == 0 ? lo.x : mid.x, (i & 2) == 0 ? lo.y : mid.y, (i & 4) == 0 ? lo.z : mid.z);
            b.include((i & 1) == 0 ? mid.x : hi.x, (i & 2) == 0 ? mid.y : hi.y, (i & 4) == 0 ? mid.z : hi.z);
            Lighting c = resolver != null ? resolver.createNode(b) : new CollectingNode(b);
            addChild(c);
        }
        List<Object> held = new ArrayList<>(elements);
        elements.clear();
        held.forEach(this::add);
    }

    /**
     * Collects the visible anchors passing {@code filter}: those of nodes down to {@code depth} by
     * level into {@code results}; those below a node at {@code depth} into {@code internals}.
     */
    public void collectNodes(Query query, Predicate<SceneNode> filter, Set<Anchor>[] results, Set<Anchor> internals,
            int depth, int level) {
        if (!query.sees(bounds)) {
            return;
        }
        int slot = Math.min(level, results.length - 1);
        for (Object e : elements) {
            if (e instanceof Anchor && filter.test((Anchor) e)) {
                if (results[slot] == null) {
                    results[slot] = new HashSet<>();
                }
                results[slot].add((Anchor) e);
            }
        }
        for (Lighting c : children) {
            if (level < depth && c instanceof CollectingNode) {
                ((CollectingNode) c).collectNodes(query, filter, results, internals, depth, level + 1);
            } else if (level >= depth) {
                collectAll(c, filter, internals);
            }
        }
    }

    private static void collectAll(Lighting node, Predicate<SceneNode> filter, Set<Anchor> into) {
        node.forEachElement(e -> {
            if (e instanceof Anchor && filter.test((Anchor) e)) {
                into.add((Anchor) e);
            }
        });
        node.forEachChild(c -> collectAll(c, filter, into));
    }

    /** Adds an anchor the query sees (any, when {@code force}) to the top level; returns the weight so far. */
    public static int accumulateWeight(Anchor anchor, boolean force, Query query, Set<Anchor>[] results,
            Set<Anchor> internals, int weight) {
        if (!force && !query.sees(anchor.getBounds())) {
            return weight;
        }
        if (results[0] == null) {
            results[0] = new HashSet<>();
        }
        results[0].add(anchor);
        internals.remove(anchor);
        return weight + (int) Math.ceil(anchor.getWeight());
    }

    /**
     * The anchors along the query's pick ray that pass {@code filter} (and are shown, with
     * {@code ignoreInvisible}), nearest first; mode 0 gives the nearest alone. Anchor bounds are
     * moved by {@code transform} when given.
     */
    public List<PickHit> pick(Query query, Predicate<SceneNode> filter, int mode, Geometry2.Matrix4 transform,
            boolean ignoreInvisible) {
        List<Object[]> hits = new ArrayList<>();
        pickInto(query, filter, transform, ignoreInvisible, hits);
        hits.sort(Comparator.comparingDouble(h -> (Double) h[0]));
        List<PickHit> out = new ArrayList<>();
        for (Object[] h : hits) {
            out.add(new PickHit(query.pointAt((Double) h[0]), EventType.MOUSE_CLICK));
            if (mode == 0) {
                break;
            }
        }
        return out;
    }

    private void pickInto(Query query, Predicate<SceneNode> filter, Geometry2.Matrix4 transform, boolean ignoreInvisible,
            List<Object[]> hits) {
        if (ErrorAccumulator.isValid(bounds) && transform == null
                && query.hit(bounds.getCenter(), bounds.getSize().length() / 2) < 0) {
            return;
        }
        for (Object e : elements) {
            if (!(e instanceof Anchor) || !filter.test((Anchor) e) || ignoreInvisible && ((Anchor) e).isHidden()) {
                continue;
            }
            ErrorAccumulator b = ((Anchor) e).getBounds();
            if (!ErrorAccumulator.isValid(b)) {
                continue;
            }
            Point3d c = b.getCenter();
            if (transform != null) {
                transform.transform(c);
            }
            double t = query.hit(c, b.getSize().length() / 2);
            if (t >= 0) {
                hits.add(new Object[] {t, e});
            }
        }
        for (Lighting c : children) {
            if (c instanceof CollectingNode) {
                ((CollectingNode) c).pickInto(query, filter, transform, ignoreInvisible, hits);
            }
        }
    }
}
