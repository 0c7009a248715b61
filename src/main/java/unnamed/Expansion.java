package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A sparse voxel grid over point samples: cubic cells of a fixed size, each keeping at most a given
 * number of samples (further samples in a full cell are dropped as redundant). Cells carry a
 * {@link PropertyBag}: {@link #pruneAndCount()} stores their sample count under {@link #KEY_COUNT} and
 * {@link #computeSupport(int)} the number of occupied cells around them under {@link #KEY_SUPPORT}.
 */
public class Expansion {
    public static final String KEY_COUNT = "count";
    public static final String KEY_SUPPORT = "support";

    private final int maxPerCell;
    private final double cellSize;
    private final AccessRight access;
    private final Map<Long, Cell> cells = new HashMap<>();

    public Expansion(int maxPerCell, double cellSize, List<? extends Sample> samples) {
        this(maxPerCell, cellSize, samples, null);
    }

    public Expansion(int maxPerCell, double cellSize, List<? extends Sample> samples, AccessRight access) {
        this.maxPerCell = maxPerCell;
        this.cellSize = cellSize;
        this.access = access;
        if (samples != null) {
            addSamples(samples);
        }
    }

    /** The coordinate context of the samples (may be null). */
    public AccessRight getAccess() {
        return access;
    }

    public double getCellSize() {
        return cellSize;
    }

    private int index(double v) {
        return (int) Math.floor(v / cellSize);
    }

    private static long key(int i, int j, int k) {
        return ((long) (i & 0x1FFFFF) << 42) | ((long) (j & 0x1FFFFF) << 21) | (k & 0x1FFFFF);
    }

    /** The cell at grid index (i, j, k), or null. */
    public Cell getCell(int i, int j, int k) {
        return cells.get(key(i, j, k));
    }

    /** Adds samples. */
    public void addSamples(Collection<?> samples) {
        for (Object o : samples) {
            if (o instanceof Sample) {
                Sample s = (Sample) o;
                int i = index(s.getX()), j = index(s.getY()), k = index(s.getZ());
                Cell c = cells.computeIfAbsent(key(i, j, k), x -> new Cell(i, j, k));
                if (c.samples.size() < maxPerCell) {
                    c.samples.add(s);
                }
            }
        }
    }

    /** Drops empty cells and stores the sample count of each cell. */
    public void pruneAndCount() {
        cells.values().removeIf(c -> c.samples.isEmpty());
        for (Cell c : cells.values()) {
            c.bag.put(KEY_COUNT, c.samples.size());
        }
    }

    /** Stores for each cell the number of occupied cells within {@code reach} cells in every axis, itself included. */
    public void computeSupport(int reach) {
        for (Cell c : cells.values()) {
            int n = 0;
            for (int i = -reach; i <= reach; i++) {
                for (int j = -reach; j <= reach; j++) {
                    for (int k = -reach; k <= reach; k++) {
                        if (getCell(c.i + i, c.j + j, c.k + k) != null) {
                            n++;
                        }
                    }
                }
            }
            c.bag.put(KEY_SUPPORT, n);
        }
    }

    /** Visits every cell. */
    public void forEachCell(Consumer<? super Cell> visitor) {
        new ArrayList<>(cells.values()).forEach(visitor);
    }

    /** The samples within {@code r} of (x, y, z), or null if there are none. */
    public Visibility locate(double x, double y, double z, double r) {
        List<Sample> found = collect(x, y, z, r, true);
        return found.isEmpty() ? null : new Visibility(found);
    }

    /** The samples of the cells overlapping the cube of half size {@code r} around (x, y, z), or null if there are none. */
    public Visibility probe(double x, double y, double z, double r) {
        List<Sample> found = collect(x, y, z, r, false);
        return found.isEmpty() ? null : new Visibility(found);
    }

    private List<Sample> collect(double x, double y, double z, double r, boolean sphere) {
        List<Sample> out = new ArrayList<>();
        for (int i = index(x - r); i <= index(x + r); i++) {
            for (int j = index(y - r); j <= index(y + r); j++) {
                for (int k = index(z - r); k <= index(z + r); k++) {
                    Cell c = getCell(i, j, k);
                    if (c == null) {
                        continue;
                    }
                    for (Sample s : c.samples) {
                        double dx = s.getX() - x, dy = s.getY() - y, dz = s.getZ() - z;
                        if (!sphere || dx * dx + dy * dy + dz * dz <= r * r) {
                            out.add(s);
                        }
                    }
                }
            }
        }
        return out;
    }

    /** A cell of the grid: its index, samples, properties and the label it was marked with. */
    public static class Cell {
        public final int i;
        public final int j;
        public final int k;
        final List<Sample> samples = new ArrayList<>();
        private final PropertyBag bag = new PropertyBag();
        private Label label;

        Cell(int i, int j, int k) {
            this.i = i;
            this.j = j;
            this.k = k;
        }

        public List<Sample> getSamples() {
            return samples;
        }

        /** The properties of the cell. */
        public PropertyBag getProperties() {
            return bag;
        }

        public Label getLabel() {
            return label;
        }

        /**
         * Marks the cell with {@code marker} and adds to {@code out} the positions of its samples that pass
         * {@code filter} (null: all), or only the cell centre when {@code centreOnly}; {@code visitor}
         * (may be null) sees each sample added.
         */
        public void mark(Label marker, List out, Predicate<? super Sample> filter, boolean centreOnly,
                Consumer<? super Sample> visitor, Expansion tree) {
            label = marker;
            if (centreOnly) {
                double h = tree.cellSize;
                out.add(new Geometry2.Layout((i + 0.5) * h, (j + 0.5) * h, (k + 0.5) * h));
                return;
            }
            for (Sample s : samples) {
                if (filter == null || filter.test(s)) {
                    out.add(s.getPoint());
                    if (visitor != null) {
                        visitor.accept(s);
                    }
                }
            }
        }
    }
}
