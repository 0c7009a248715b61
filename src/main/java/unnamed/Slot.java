package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javafx.util.Pair;

/**
 * The items a view shows for one configuration, with their weights. Changes are made between
 * {@link #beginUpdate()} and {@link #endUpdate()}; the listeners hear once at the end of a changing update.
 */
public class Slot {
    private final Map<Anchor, SlotValue> entries = new ConcurrentHashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private int depth;
    private boolean changed;

    /** The items shown (the live map). */
    public Map<Anchor, SlotValue> getEntries() {
        return entries;
    }

    public synchronized void beginUpdate() {
        depth++;
    }

    /** Ends an update; when the outermost one changed something, the listeners are told. */
    public void endUpdate() {
        boolean tell;
        synchronized (this) {
            depth = Math.max(0, depth - 1);
            tell = depth == 0 && changed;
            if (tell) {
                changed = false;
            }
        }
        if (tell) {
            listeners.forEach(Runnable::run);
        }
    }

    /** Shows {@code anchor}; returns {@code total} plus its weight. */
    public int add(Anchor anchor, int total, boolean notify) {
        int w = (int) Math.ceil(anchor.getWeight());
        entries.put(anchor, new SlotValue(anchor, w));
        touched(notify);
        return total + w;
    }

    /** Stops showing the items of {@code list}; returns their total weight. */
    public int removeAll(List<Pair<Anchor, SlotValue>> list, boolean notify) {
        int removed = 0;
        for (Pair<Anchor, SlotValue> p : list) {
            SlotValue v = entries.remove(p.getKey());
            if (v != null) {
                removed += v.getWeight();
            }
        }
        if (!list.isEmpty()) {
            touched(notify);
        }
        return removed;
    }

    public void addListener(Runnable l) {
        listeners.add(l);
    }

    public void removeListener(Runnable l) {
        listeners.remove(l);
    }

    private void touched(boolean notify) {
        synchronized (this) {
            changed = true;
        }
        if (notify) {
            listeners.forEach(Runnable::run);
        }
    }
}
