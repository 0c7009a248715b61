package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grows a region through the occupied cells of an {@link Expansion}, breadth first from the cells
 * of a start set of samples; each batch holds the samples of the next cells reached.
 */
public class ExpansionCursor {
    private final Expansion grid;
    private final Deque<Expansion.Cell> queue = new ArrayDeque<>();
    private final Set<Expansion.Cell> seen = new HashSet<>();
    private boolean done;

    public ExpansionCursor(Expansion grid, Visibility start) {
        this.grid = grid;
        double h = grid.getCellSize();
        for (Sample s : start.getItems()) {
            visit(grid.getCell((int) Math.floor(s.getX() / h), (int) Math.floor(s.getY() / h),
                    (int) Math.floor(s.getZ() / h)));
        }
    }

    private void visit(Expansion.Cell c) {
        if (c != null && seen.add(c)) {
            queue.add(c);
        }
    }

    /** The samples of up to {@code maxCells} further cells, one group a cell; empty (and done) at the end. */
    public List<Visibility> nextBatch(int maxCells) {
        List<Visibility> out = new ArrayList<>();
        while (out.size() < maxCells && !queue.isEmpty()) {
            Expansion.Cell c = queue.poll();
            out.add(new Visibility(c.getSamples()));
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    for (int k = -1; k <= 1; k++) {
                        visit(grid.getCell(c.i + i, c.j + j, c.k + k));
                    }
                }
            }
        }
        done = out.isEmpty();
        return out;
    }

    /** Whether the last batch found nothing more. */
    public boolean isDone() {
        return done;
    }
}
