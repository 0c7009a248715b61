package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A search for the samples of a surface around a seed: it starts from the samples found at the seed and grows
 * through the neighbouring cells of the sample index, cell by cell.
 */
public class SphereSearch {
    private final Expansion tree;
    private final ExpansionCursor cursor;
    private final List<Sample> start;
    private final List<Sample> points = new ArrayList<>();
    private final List<Sample> fresh = new ArrayList<>();
    private final Set<Sample> seen = new HashSet<>();
    private final double cx, cy, cz;

    public SphereSearch(Expansion tree, Visibility seed) {
        this.tree = tree;
        this.start = new ArrayList<>(seed.getItems());
        this.cursor = new ExpansionCursor(tree, seed);
        double x = 0, y = 0, z = 0;
        for (Sample s : start) {
            x += s.getX();
            y += s.getY();
            z += s.getZ();
        }
        int n = Math.max(1, start.size());
        Sample mid = start.get(0);
        for (Sample s : start) {
            if (GeometryUtil.distance(s.getX(), s.getY(), s.getZ(), x / n, y / n, z / n)
                    < GeometryUtil.distance(mid.getX(), mid.getY(), mid.getZ(), x / n, y / n, z / n)) {
                mid = s;
            }
        }
        cx = mid.getX();
        cy = mid.getY();
        cz = mid.getZ();
        points.addAll(start);
        seen.addAll(start);
    }

    /** The samples within {@code radius} of the seed sample nearest the seed's centre (on the surface); null if there are none. */
    public List<Sample> collect(double radius) {
        Visibility v = tree.locate(cx, cy, cz, radius);
        return v == null ? null : new ArrayList<>(v.getItems());
    }

    private List<Sample> next(int cells) {
        List<Sample> added = new ArrayList<>();
        for (Visibility v : cursor.nextBatch(cells)) {
            for (Sample s : v.getItems()) {
                if (seen.add(s)) {
                    added.add(s);
                }
            }
        }
        points.addAll(added);
        return added;
    }

    /** Takes the samples of up to {@code cells} further cells. */
    public void expand(int cells) {
        next(cells);
    }

    /** As {@link #expand}, keeping the samples taken for {@link #takeNewPoints}. */
    public void grow(int cells) {
        fresh.addAll(next(cells));
    }

    /** The samples grown since the last call. */
    public List<Sample> takeNewPoints() {
        List<Sample> out = new ArrayList<>(fresh);
        fresh.clear();
        return out;
    }

    /** All samples found so far; null if there are none. */
    public List<Sample> getPoints() {
        return points.isEmpty() ? null : points;
    }

    /** Whether the search has reached every cell it can. */
    public boolean isExhausted() {
        return cursor.isDone();
    }
}
