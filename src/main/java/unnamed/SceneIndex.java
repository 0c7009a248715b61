/*
 * Keeps a tree of nodes rooted at a CollectingNode, built either from scaled bounds or from a list
 * of anchors, and answers visibility, picking and depth queries against it. Every node made
 * through createNode gets this index as its resolver and is recorded in the visited map, which
 * renderBounds later walks to draw leaf boxes. collectVisible first picks a traversal depth with
 * findDepth so that the cumulative anchor weight stays within searchLimit. It then seeds the
 * result sets with the selected anchor or its assembly, and finally has the root collect nodes
 * through a ShapeFilter.
 */
package unnamed;

import annotations.NotNull;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import javafx.util.Pair;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;

/**
 * Scene index — spatial tree of anchor objects.
 *
 * Supports insertion, filtered traversal, picking and depth estimation.
 */
public class SceneIndex implements Resolver {

    /**
     * Weight budget that collectVisible passes to findDepth; a larger value lets traversal reach
     * deeper levels.
     */
    public static int searchLimit = 100000;
    public static final double scaleFactor = 2;
    public static final int maxNodes = 1000;
    public static final double unitScale = 1.0;

    private double scale = unitScale;
    private CollectingNode root;
    private AccessRight owner;

    @Override
    public double getScale() { return scale; }

    /**
     * Holds every node created by createNode, each mapped to 0. A ConcurrentHashMap lets
     * renderBounds iterate while nodes are still being registered, without a
     * ConcurrentModificationException.
     */
    private Map<Lighting, Integer> visited = new ConcurrentHashMap<>();

    @NotNull
    private final Function<ErrorAccumulator, Lighting> factory;

    public SceneIndex(ErrorAccumulator bounds, double scale, AccessRight owner) {
        this.factory = CollectingNode.factory();
        this.scale = scale;
        this.owner = owner;

        // Bounds are scaled by this index's scale before the root is built. If scaledBounds yields
        // null, no root is attached, and collectVisible and findDepth then treat the index as
        // empty.
        ErrorAccumulator effective = Resolver.scaledBounds(bounds, this.scale);
        if (effective != null) {
            Lighting rootNode = createNode(effective);
            attachRoot(rootNode);
        }
    }

    public SceneIndex(List<SceneNode> anchors, double scale, AccessRight owner) {
        this.factory = CollectingNode.factory();
        this.scale = scale;
        this.owner = owner;
        // The root here is whatever insertAll attaches while inserting the anchors.
        insertAll(anchors, true);
    }

    /** Creates a node for the bounds and registers it with this index. */
    @Override
    public Lighting createNode(ErrorAccumulator bounds) {
        Lighting node = factory.apply(bounds);
        node.setResolver(this);
        visited.put(node, 0);
        return node;
    }

    /** Inserts the items while holding the lock on this index. */
    public void addItems(Collection<Anchor> items) {
        synchronized (this) {
            // The root must already be attached, because it is told an insert batch is starting
            // before any anchor goes in.
            root.beginInsert();
            for (Anchor anchor : items) {
                insert(anchor, true);
            }
        }
    }

    /** Collects the anchors visible in the given document. */
    public Pair<Set<Anchor>, Set<Anchor>[]> collectVisible(Document2 document) {

        if (root == null || document == null || document.getView() == null) {
            return null;
        }

        Query query = document.getView().createQuery(owner);
        // One slot per level for leaf sets, filled by accumulateWeight and collectNodes; the array
        // comes back as the value of the result pair.
        Set<Anchor>[] newLeaves = new HashSet[1024];
        Set<Anchor> newInternals = new HashSet<>();
        int weight = 0;
        int depth = findDepth(searchLimit);

        List<Anchor> toDraw = new ArrayList<>();

        // The selection counts only when it belongs to this index's owner. If its scope is an
        // Assembly, each visible member of the assembly is seeded in place of the anchor itself.
        Anchor selected = AppContext2.getSelectedAnchor();
        if (selected != null && selected.getOwner() == owner) {

            Scope range = selected.getScope();
            if (range instanceof Assembly) {
                ((Assembly) range).forEachAnchor(restricted -> {
                    if (restricted.isVisibleIn(document))
                        toDraw.add(restricted);
                });
            } else if (selected.isVisibleIn(document))
                toDraw.add(selected);
        }

        if (!CollectionUtils.isEmpty(toDraw))

            for (Anchor rem : toDraw)
                weight = CollectingNode.accumulateWeight(rem, true, query,
                    newLeaves, newInternals, weight);

        // Traversal adds to the same sets that were seeded above, so the result holds the
        // selection plus every node accepted by ShapeFilter down to depth.
        return traverse(query, new ShapeFilter(this, document),
                depth, newLeaves, newInternals);
    }

    public Pair<Set<Anchor>, Set<Anchor>[]> traverse(Query query,
                                Predicate<SceneNode> filter, int depth,
                                @NotNull Set<Anchor>[] results,
                                @NotNull Set<Anchor> internalResults) {

        // Collect results from root node
        root.collectNodes(query, filter, results, internalResults, depth, 0);
        // The key is the set of internal anchors and the value is the per-level array.
        return new Pair<>(internalResults, results);
    }

    /** Finds the deepest level whose cumulative anchor weight stays within the limit. */
    public int findDepth(int limit) {

        // With no root, the maximum value puts no cap on depth.
        if (root == null)
            return Integer.MAX_VALUE;

        Toggle overflow = new Toggle(false); // over limit?
        List<Lighting> levels = new ArrayList<>();
        levels.add(root);
        // Stays at Integer.MIN_VALUE if even the root level exceeds the limit.
        int topReached = Integer.MIN_VALUE;
        Counter totalHits = new Counter(0);

        while (!overflow.get()) {

            // When the tree runs out of levels before the limit is passed, the deepest level
            // reached is the answer.
            if (CollectionUtils.isEmpty(levels)) {
                overflow.set(true);
                return topReached;
            }

            // Levels are built breadth-first, so every node in the list shares the level of the
            // first one.
            int level = levels.get(0).getLevel(); // level of all nodes at current
            Counter levelHits = new Counter(0);

            for (Lighting node : levels) {

                /* Sum anchor weights; skipped once the limit is exceeded */

                if (overflow.get())
                    continue;

                node.forEachElement(element -> {

                    if (overflow.get())
                        return;

                    if (!(element instanceof Anchor))
                        return;

                    Anchor anchor = (Anchor) element;
                    levelHits.add(anchor.getWeight());

                    // Example with limit 100000 and level weights 40000, 50000 and 30000: levels 0
                    // and 1 commit a total of 90000, and level 2 would reach 120000, so overflow
                    // is set and level 1 is returned.
                    if (totalHits.get() + levelHits.get() > limit)
                        overflow.set(true);
                });
            }

            // Over the limit: keep the previous level

            if (overflow.get()) {
                break;
            }

            // Hits are committed only after a whole level fits, so partial sums from an
            // overflowing level are discarded.
            totalHits.add(levelHits.get()); // commit level hits
            topReached = level;

            /* Build next level */

            List<Lighting> nextLevel = new ArrayList<>();
            for (Lighting node : levels)
                node.forEachChild(descendant -> {
                    if (descendant != null)
                        nextLevel.add(descendant);
                });

            levels = nextLevel;
        }

        return topReached;
    }

    /** Picks items near the screen position (x, y). */
    public List<PickHit> queryRange(int x, int y, Document2 document,
                                       Query query, Predicate<SceneNode> filter, double tolerance,
                                       int mode, Geometry2.Matrix4 transform, boolean ignoreInvisible) {

        // The query is narrowed to the screen point within the tolerance for this owner before the
        // root picks against it.
        Query hover = query.atPoint(x, y, this.owner, tolerance);
        return root.pick(hover, filter, mode, transform, ignoreInvisible);
    }

    /** Adds a box overlay for the bounds of each registered node. */
    public void renderBounds(Group parent) {

        for (Map.Entry<Lighting, Integer> entry : visited.entrySet()) {

            Lighting node = entry.getKey();
            ErrorAccumulator bounds = node.getBounds();

            // Only leaves with valid bounds get a box.
            if (!ErrorAccumulator.isValid(bounds) || !node.isLeaf())
                continue;

            Appearance appear = new Appearance();
            Shape3D shape = new Shape3D();

            ShapeFactory.setGeometries(shape, redGeometry);
            shape.setAppearance(appear);
            Transform3D t = new Transform3D();
            t.setTranslation(new Geometry2.Translation(bounds.getCenter()));
            // The unit box is scaled to the bounds' sizes and moved to their center, so it covers
            // the bounds exactly.
            t.setScale(new Geometry2.Translation(bounds.getSizeX(),
                    bounds.getSizeY(), bounds.getSizeZ()));
            TransformGroup group = new TransformGroup();
            group.setTransform(t);
            group.addChild(shape);

            BranchGroup bGroup = new BranchGroup();
            // In Java 3D, ALLOW_DETACH lets the overlay branch be removed from a live scene graph
            // later.
            bGroup.setCapability(BranchGroup.ALLOW_DETACH);

            bGroup.addChild(group);
            parent.addChild(bGroup);
        }
    }

    /** Unit-size geometry in white and red for bound rendering. */
    private static final List<Geometry> whiteGeometry = ShapeFactory.createBox(1.0, Color.WHITE);
    private static final List<Geometry> redGeometry = ShapeFactory.createBox(1.0, Color.RED);

    @Override
    public Lighting getRoot() { return root; }

    @Override
    public Lighting attachRoot(Lighting node) {

        // Any other node type is rejected with null, and the current root is kept.
        if (!(node instanceof CollectingNode))
            return null;
        root = (CollectingNode) node;
        root.setParent((Lighting) null); // Ensure root has no parent
        // Level 0 at the root is the base that findDepth counts from.
        root.setLevel((byte) 0);
        root.initialize();
        return root;
    }

    @Override
    public AccessRight getOwner() { return owner; }

    @Override
    public void setOwner(AccessRight context) { this.owner = context; }
}
