package unnamed;

import java.util.Collection;
import java.util.List;

/** What the pointer hits in a schedule view: the kind and level of the hit, the objects under it, the selection. */
public class HitTarget {
    /** The kind of hit (a code) and its depth level. */
    public int kind;
    public int level;
    /** The bar that has the focus, and the one under the pointer. */
    public Object focused;
    public Object hovered;
    /** The node closest to the pointer. */
    public CalendarEvent target;
    /** The event picked (to scroll to or to shift). */
    public CalendarEvent event;
    /** The entries drawn under the pointer, collected while painting. */
    public List<ScheduleEntry> hits;
    /** The selected entries, or null. */
    public Collection<?> selection;

    /** Forgets the hits of the last paint. */
    public void clear() {
        hovered = null;
        target = null;
        hits = null;
    }
}
