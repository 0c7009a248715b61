package unnamed;

import geometry.Anchor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Picks, for a query of a view, the visible tiles of the target it shows and hides the others. A subclass
 * collects the tiles; every selection gets a new revision number, and a collect that is overtaken by a
 * newer selection stops early.
 */
public abstract class AbstractSelector {
    /** The view the selector works for. */
    protected final Document2 document;
    private final AtomicLong revision = new AtomicLong();

    protected AbstractSelector(Document2 document) {
        this.document = document;
    }

    /** Forgets the target. */
    public abstract void reset();

    /** The display whose tiles are selected. */
    public abstract void setTarget(Display display);

    /** Adds the visible tiles for {@code query} within {@code boundingBox}; false when stopped or failed. */
    protected abstract boolean collect(Query query, Anchor boundingBox, List<Tile> selection, long revision);

    /** Whether a target is set and can be selected from. */
    protected abstract boolean isReady();

    protected abstract Display getTarget();

    /** The handle that picks in the target. */
    protected abstract Handler getPicker();

    /** Selects the visible tiles for {@code query}; null when not ready, stopped or overtaken. */
    public List<Tile> select(Query query, Anchor boundingBox) {
        long rev = revision.incrementAndGet();
        List<Tile> selection = new ArrayList<>();
        if (!isReady() || !collect(query, boundingBox, selection, rev) || !isCurrentRevision(rev)) {
            return null;
        }
        return selection;
    }

    /** Whether {@code rev} is still the newest selection. */
    protected boolean isCurrentRevision(long rev) {
        return revision.get() == rev;
    }
}
