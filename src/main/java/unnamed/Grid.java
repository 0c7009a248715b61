package unnamed;

import geometry.Point3d;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Depth bins of sample points seen from a frame: points inside the frame's rectangle (and the
 * constraints) fall into bins by their height over the frame's plane; a chosen run of bins is the slab
 * that an image of a plane (a wall, say) is drawn from.
 */
public class Grid {
    private final List<Sample> samples;
    private final List<?> constraints;
    private final Supplier<Cell> cellFactory;
    private Cell[] cells = new Cell[0];
    private double binWidth = 1;
    private double start;
    private Histogram histogram = new Histogram();
    private final List<Sample> selected = new ArrayList<>();
    private int selectedHalfBins;
    private Book source;

    public Grid(List<Sample> samples, List<?> constraints, Supplier<Cell> cellFactory) {
        this.samples = samples == null ? new ArrayList<>() : samples;
        this.constraints = constraints == null ? new ArrayList<>() : constraints;
        this.cellFactory = cellFactory;
    }

    /**
     * Sorts the samples within {@code halfWidth} x {@code halfHeight} of the frame's origin into
     * {@code 2 * half + 1} bins of {@code width} centred on its plane; {@code margin} more bins of
     * points are allowed beside the rectangle.
     */
    public void populate(CoordinateFrame frame, double width, int half, int margin, double halfWidth,
            double halfHeight) {
        binWidth = width;
        start = -(half + 0.5) * width;
        cells = new Cell[2 * half + 1];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = cellFactory.get();
        }
        double slack = Math.max(0, margin) * width;
        int[] counts = new int[cells.length];
        for (Sample s : samples) {
            double x = s.getWorldX(), y = s.getWorldY(), z = s.getWorldZ();
            if (Math.abs(frame.getU(x, y, z)) > halfWidth + slack || Math.abs(frame.getV(x, y, z)) > halfHeight + slack
                    || !accepted(x, y, z)) {
                continue;
            }
            int bin = (int) Math.floor((frame.depthOf(x, y, z) - start) / width);
            if (bin >= 0 && bin < cells.length) {
                cells[bin].add(s);
                counts[bin]++;
            }
        }
        histogram = new Histogram(counts, width, start);
    }

    private boolean accepted(double x, double y, double z) {
        for (Object c : constraints) {
            if (c instanceof Constraint && !((Constraint) c).accepts(x, y, z)) {
                return false;
            }
        }
        return true;
    }

    public Histogram getHistogram() {
        return histogram;
    }

    /** The histogram of the last {@link #populate}. */
    public Histogram getCurrentHistogram() {
        return histogram;
    }

    /** Takes the bins within {@code thickness / 2} of {@code bin} as the slab. */
    public void select(int bin, double thickness) {
        selected.clear();
        selectedHalfBins = (int) Math.ceil(0.5 * thickness / binWidth);
        for (int i = Math.max(0, bin - selectedHalfBins); i <= Math.min(cells.length - 1, bin + selectedHalfBins); i++) {
            selected.addAll(cells[i].getSamples());
        }
    }

    /**
     * The frame of the slab at {@code depth} over {@code frame}: its plane fitted to the slab's points
     * unless {@code locked} (a poor fit is dropped when {@code strict}), turned over when {@code flipped};
     * null when the slab holds fewer than {@code minPoints} points.
     */
    public CoordinateFrame frameAt(CoordinateFrame frame, double width, double height, AccessRight access, Book book,
            int minPoints, double depth, boolean flipped, boolean locked, boolean strict) {
        source = book;
        if (selected.size() < Math.max(1, minPoints)) {
            return null;
        }
        Point3d origin = new Point3d(frame.toWorld(0, 0, depth));
        org.jogamp.vecmath.Vector3d normal = new org.jogamp.vecmath.Vector3d(frame.getNormal());
        if (!locked && selected.size() >= 3) {
            List<Point3d> pts = new ArrayList<>();
            for (Sample s : selected) {
                pts.add(new Point3d(s.getWorldX(), s.getWorldY(), s.getWorldZ()));
            }
            Solver fit = Solver.solve(pts, 0, false);
            if (fit.normal != null && (!strict || fit.error <= 2 * binWidth * (selectedHalfBins + 1))) {
                normal.set(fit.normal);
                if (normal.dot(frame.getNormal()) < 0) {
                    normal.negate();
                }
                origin.set(fit.param);
            }
        }
        if (flipped) {
            normal.negate();
        }
        return frame.withNormal(origin, normal);
    }

    /** The slab's points as (scan, world position, colour). */
    public List<PendingItem<Book, Point3d, Integer>> getList() {
        List<PendingItem<Book, Point3d, Integer>> out = new ArrayList<>();
        for (Sample s : selected) {
            out.add(new PendingItem<>(source, new Point3d(s.getWorldX(), s.getWorldY(), s.getWorldZ()), s.getRgb()));
        }
        return out;
    }

    /** How many of the slab's points each source (by sample key) gave. */
    public Map<String, Integer> getMap() {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (Sample s : selected) {
            m.merge(String.valueOf(s.getKey()), 1, Integer::sum);
        }
        return m;
    }

    /** Draws the slab into {@code renderer}; see {@link Renderer#fillFrom}. */
    public boolean fill(Renderer renderer, double acceptance, boolean blend, boolean overwrite, Object filter) {
        return renderer.fillFrom(getList(), (selectedHalfBins + 0.5) * binWidth, acceptance, blend, overwrite, filter);
    }
}
