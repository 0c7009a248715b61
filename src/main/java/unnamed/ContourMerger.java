package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Gathers the samples of a point cloud (the sample trees of a project) that lie in given regions:
 * inside including constraints or isolating bodies and outside excluding ones. Reading can stop
 * at a tree depth (coarser levels of detail), be filtered and limited in number.
 */
public final class ContourMerger {
    private static int[] flags;

    private ContourMerger() {
    }

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }

    /** The sample trees: the keys of {@code index} when given, else the tree of {@code access}'s project. */
    static List<Context2> roots(AccessRight access, Map<Context2, Context2> index) {
        List<Context2> r = new ArrayList<>();
        if (index != null && !index.isEmpty()) {
            r.addAll(index.keySet());
        } else if (access != null && access.getBounds() != null && access.getBounds().getRoot() != null) {
            r.add(access.getBounds().getRoot());
        }
        return r;
    }

    /**
     * The samples of {@code roots} (nodes down to depth {@code level}; all for 0) that {@code keep}
     * accepts and the optional {@code filter} (a Predicate) too, at most {@code limit} (0: all),
     * each passed through {@code factory}.
     */
    @SuppressWarnings("unchecked")
    static <T extends Sample> List<T> gather(Collection<Context2> roots, int level, Predicate<Sample> keep,
            Object filter, int limit, Function<Sample, T> factory) {
        List<T> out = new ArrayList<>();
        Predicate<Sample> extra = filter instanceof Predicate ? (Predicate<Sample>) filter : s -> true;
        for (Context2 root : roots) {
            root.walk(node -> {
                if (level > 0 && node.getDepth() > level) {
                    return false;
                }
                for (Sample s : node.mapSamples(Function.identity())) {
                    if (limit > 0 && out.size() >= limit) {
                        return false;
                    }
                    if (keep.test(s) && extra.test(s)) {
                        out.add(factory.apply(s));
                    }
                }
                return true;
            });
        }
        return out;
    }

    private static boolean passes(List<? extends BaseElement> elements, Sample s) {
        if (elements != null) {
            for (BaseElement e : elements) {
                if (e instanceof Constraint && !((Constraint) e).accepts(s.getX(), s.getY(), s.getZ())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The samples inside any of the {@code regions} (constraints or scene items; all samples when
     * none are given), taking the elements of {@code more} and {@code others} into account:
     * constraints must accept a sample, existing surfaces and excluding constraints must not hold
     * it (flags among them are ignored).
     */
    public static <T extends Sample> List<T> merge(List<?> regions, List<?> more, List<?> others,
            AccessRight access, int level, boolean isVirtual, int mode, Object filter, int limit,
            Function<Sample, T> factory, Map<Context2, Context2> index) {
        return gather(roots(access, index), level, s -> {
            double x = s.getX();
            double y = s.getY();
            double z = s.getZ();
            boolean in = regions == null || regions.isEmpty();
            for (Object r : regions == null ? List.of() : regions) {
                in |= holds(r, x, y, z);
            }
            return in && allows(more, x, y, z) && allows(others, x, y, z);
        }, filter, limit, factory);
    }

    /**
     * As the {@link AccessRight} form, for fit settings: the samples found, as one {@link Structure} to fit
     * (none when no sample is found).
     */
    public static <T extends Sample> Structure[] merge(List<?> regions, List<?> more, List<?> others,
            Config2 settings, int level, boolean isVirtual, int mode, Object filter, int limit,
            Function<Sample, T> factory, Map<Context2, Context2> index) {
        List<T> found = merge(regions, more, others, settings instanceof AccessRight ? (AccessRight) settings : null,
                level, isVirtual, mode, filter, limit, factory, index);
        return found.isEmpty() ? new Structure[0] : new Structure[] {new Structure(found)};
    }

    private static boolean holds(Object region, double x, double y, double z) {
        if (region instanceof Constraint) {
            return ((Constraint) region).containsPoint(x, y, z, null) && !((Constraint) region).isExcluded();
        }
        return region instanceof Anchor && ((Anchor) region).contains(x, y, z);
    }

    private static boolean allows(List<?> elements, double x, double y, double z) {
        for (Object e : elements == null ? List.of() : elements) {
            if (e instanceof Constraint) {
                Constraint c = (Constraint) e;
                if (c.containsPoint(x, y, z, null) == c.isExcluded()) {
                    return false;
                }
            } else if (e instanceof Surface && ((Surface) e).contains(x, y, z)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The samples that every constraint of {@code regions} and of {@code elements} accepts, read
     * from {@code nodes} (sample trees or a sample index) when given, else from {@code access}'s project.
     */
    public static <T extends Sample> List<T> collectSamples(List<Constraint> regions, Object nodes,
            List<BaseElement> elements, AccessRight access, int level, boolean ownsSamples, int mode,
            Object filter, int limit, Function<Sample, T> factory, Map<Context2, Context2> index) {
        List<Context2> roots = new ArrayList<>();
        if (nodes instanceof Collection) {
            for (Object o : (Collection<?>) nodes) {
                if (o instanceof Context2) {
                    roots.add((Context2) o);
                }
            }
        } else if (nodes instanceof Expansion) {
            Context2 root = new Context2("index", 0);
            ((Expansion) nodes).forEachCell(c -> c.getSamples().forEach(root::add));
            roots.add(root);
        }
        if (roots.isEmpty()) {
            roots = roots(access, index);
        }
        return gather(roots, level, s -> passes(regions, s) && passes(elements, s), filter, limit, factory);
    }

    /** For each isolating body of {@code world}, its samples that no excluding body holds. */
    public static <T extends Sample> List<List<T>> merge(CollisionWorld world, AccessRight access, int level,
            Object filter, int limit, Function<Sample, T> factory, Map<Context2, Context2> index) {
        List<Context2> roots = index != null && !index.isEmpty() ? new ArrayList<>(index.keySet())
                : world.getRoot() != null ? List.of(world.getRoot()) : roots(access, null);
        List<List<T>> out = new ArrayList<>();
        for (CollisionWorld.Body body : world.getIsolating()) {
            out.add(gather(roots, level, s -> body.contains(s.getX(), s.getY(), s.getZ())
                    && !world.isExcluded(s.getX(), s.getY(), s.getZ()), filter, limit, factory));
        }
        return out;
    }

    /** Same as {@link #merge(CollisionWorld, AccessRight, int, Object, int, Function, Map)}. */
    public static <T extends Sample> List<List<T>> a(CollisionWorld world, AccessRight access, int level,
            Object filter, int limit, Function<Sample, T> factory, Map<Context2, Context2> index) {
        return merge(world, access, level, filter, limit, factory, index);
    }
}
