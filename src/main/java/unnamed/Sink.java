package unnamed;

import geometry.Point3d;

import io.FilterType;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * A node of a point-cloud octree: a cube (centre, half side) that keeps an even sample of the points that reach
 * it (one per grid cell of {@code levels} cells a side) and hands the others to its eight children. Its points go
 * to its own file in the output folder, or into the merged data file.
 */
public class Sink extends Context2 {
    private static final AtomicLong IDS = new AtomicLong();

    private final long id = IDS.getAndIncrement();
    private final int level;
    private final Point3d center;
    private final double half;
    private final Settings2 settings;
    private final Sink[] children = new Sink[8];
    private final Set<Long> occupied = ConcurrentHashMap.newKeySet();
    private long kept;

    public Sink(String name, int level, Point3d center, double half, Settings2 settings) {
        super(name, level);
        this.level = level;
        this.center = new Point3d(center);
        this.half = half;
        this.settings = settings;
    }

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public Point3d getCenter() {
        return new Point3d(center);
    }

    public double getHalfSize() {
        return half;
    }

    /** The grid spacing of the node: its side over the cells a side. */
    public double getSpacing() {
        return 2 * half / Math.max(1, settings.levels);
    }

    /** The file the node's points are written to when they are not merged. */
    public File getFile() {
        return settings.outputDir.resolve(settings.prefix + getName() + ".bin").toFile();
    }

    /** The points the node keeps. */
    public long getPointCount() {
        return kept;
    }

    @Override
    public long getByteSize() {
        return kept * settings.format.getPointSize();
    }

    /** Whether the node may split: its children's spacing is not below the finest one. */
    private boolean canSplit() {
        return getSpacing() / 2 >= settings.minSpacing;
    }

    /** The node that keeps the point (x, y, z): this one when the point takes a free cell, else a child's. */
    public Sink place(double x, double y, double z) {
        Sink node = this;
        while (true) {
            Sink next = node.take(x, y, z);
            if (next == node) {
                return node;
            }
            node = next;
        }
    }

    private synchronized Sink take(double x, double y, double z) {
        int n = Math.max(1, settings.levels);
        boolean keep;
        if (!canSplit()) {
            keep = true;
        } else if (settings.filter == FilterType.octreeFilterFirst) {
            keep = kept < (long) n * n;
        } else {
            long cx = cell(x, center.x, n), cy = cell(y, center.y, n), cz = cell(z, center.z, n);
            keep = occupied.add((cx * n + cy) * n + cz);
        }
        if (keep) {
            kept++;
            return this;
        }
        int i = (x >= center.x ? 1 : 0) | (y >= center.y ? 2 : 0) | (z >= center.z ? 4 : 0);
        if (children[i] == null) {
            double q = half / 2;
            Point3d c = new Point3d(center.x + ((i & 1) != 0 ? q : -q), center.y + ((i & 2) != 0 ? q : -q),
                    center.z + ((i & 4) != 0 ? q : -q));
            children[i] = new Sink(getName() + i, level + 1, c, q, settings);
        }
        return children[i];
    }

    private long cell(double v, double c, int n) {
        long k = (long) Math.floor((v - (c - half)) / (2 * half) * n);
        return Math.max(0, Math.min(n - 1, k));
    }

    /** The existing child nodes. */
    public List<Sink> getSinks() {
        List<Sink> list = new ArrayList<>();
        synchronized (this) {
            for (Sink s : children) {
                if (s != null) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** Visits this node and its descendants in {@code order}; a false from the visitor skips a node's children. */
    public void traverse(TraversalOrder order, Predicate<Sink> visitor) {
        if (order == TraversalOrder.DEPTH_FIRST) {
            if (visitor.test(this)) {
                for (Sink s : getSinks()) {
                    s.traverse(order, visitor);
                }
            }
            return;
        }
        Deque<Sink> queue = new ArrayDeque<>();
        queue.add(this);
        while (!queue.isEmpty()) {
            Sink s = queue.poll();
            if (visitor.test(s)) {
                queue.addAll(s.getSinks());
            }
        }
    }
}
