package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The bodies that select points of a project's sample tree: each body (a scene item such as a
 * patch, segment, curve or route) isolates the points inside it or excludes them, with a margin.
 */
public class CollisionWorld {
    /** A body of the world. */
    public static final class Body {
        final Object shape;
        final AccessRight access;
        final boolean exclude;
        final float margin;

        Body(Object shape, AccessRight access, boolean exclude, float margin) {
            this.shape = shape;
            this.access = access;
            this.exclude = exclude;
            this.margin = margin;
        }

        public Object getShape() {
            return shape;
        }

        public boolean isExcluding() {
            return exclude;
        }

        /** Whether world point (x, y, z) lies in the body (or within its margin of it). */
        public boolean contains(double x, double y, double z) {
            if (shape instanceof ContourPatch) {
                return ((ContourPatch) shape).distanceTo(x, y, z) <= margin;
            }
            if (shape instanceof Edge) {
                return ((Edge) shape).signedDistance(new geometry.Point3d(x, y, z)) <= margin;
            }
            return shape instanceof Anchor && ((Anchor) shape).contains(x, y, z);
        }
    }

    private final Project project;
    private final AccessRight access;
    private final boolean enabled;
    private final String name;
    private final List<Body> bodies = new ArrayList<>();

    /** A world over {@code project}'s samples, in the frame of {@code access} (a new one when null). */
    public CollisionWorld(Project project, AccessRight access, boolean enabled, String name) {
        this.project = project;
        this.access = access != null ? access : new AccessRight();
        this.enabled = enabled;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public AccessRight getAccessRight() {
        return access;
    }

    public Project getProject() {
        return project;
    }

    public List<Body> getBodies() {
        return Collections.unmodifiableList(bodies);
    }

    private void put(Object shape, AccessRight a, boolean exclude, float margin) {
        if (enabled && shape != null) {
            bodies.add(new Body(shape, a != null ? a : access, exclude, margin));
        }
    }

    /** Adds {@code shape}: its points are isolated, or left out for {@link Mode#EXCLUDE}. */
    public void add(Object shape, Mode mode) {
        put(shape, null, mode == Mode.EXCLUDE, 0f);
    }

    public void add(Object shape, AccessRight a, CollisionMode mode, float margin) {
        put(shape, a, mode == CollisionMode.EXCLUDE, margin);
    }

    /** Same as {@link #add(Object, AccessRight, CollisionMode, float)}, with a {@link Mode}. */
    public void add(Object shape, AccessRight a, Mode mode, float margin) {
        put(shape, a, mode == Mode.EXCLUDE, margin);
    }

    /** Removes every body of {@code shape}. */
    public void remove(Object shape) {
        bodies.removeIf(b -> b.shape == shape);
    }

    /** Whether world point (x, y, z) lies in an excluding body. */
    public boolean isExcluded(double x, double y, double z) {
        for (Body b : bodies) {
            if (b.exclude && b.contains(x, y, z)) {
                return true;
            }
        }
        return false;
    }

    /** The isolating bodies. */
    public List<Body> getIsolating() {
        List<Body> r = new ArrayList<>();
        for (Body b : bodies) {
            if (!b.exclude) {
                r.add(b);
            }
        }
        return r;
    }

    /** The root of the project's sample tree; null without one. */
    public Context2 getRoot() {
        return project != null ? project.getRoot() : null;
    }

    /**
     * The samples of the project inside {@code region} and in no excluding body, each passed
     * through {@code factory}; the tree nodes that gave samples are put in {@code nodes} by depth.
     */
    public <T extends Sample> List<T> collect(Anchor region, Function<Sample, T> factory,
            Map<Integer, Context2> nodes) {
        List<T> out = new ArrayList<>();
        Context2 root = getRoot();
        if (root == null) {
            return out;
        }
        root.walk(node -> {
            boolean any = false;
            for (Sample s : node.mapSamples(Function.identity())) {
                if (region.contains(s.getX(), s.getY(), s.getZ()) && !isExcluded(s.getX(), s.getY(), s.getZ())) {
                    out.add(factory.apply(s));
                    any = true;
                }
            }
            if (any && nodes != null) {
                nodes.putIfAbsent(node.getDepth(), node);
            }
            return true;
        });
        return out;
    }
}
