package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Whether something is shown: one of the named states, read from settings by {@link #valueOf},
 * or, for a cell of a spatial index, the samples that are visible from that cell.
 */
public final class Visibility {
    public static final Visibility SHOW = new Visibility("SHOW", null);
    public static final Visibility HIDE = new Visibility("HIDE", null);
    /** Same as {@link #HIDE}. */
    public static final Visibility HIDDEN = HIDE;
    /** Same as {@link #SHOW}. */
    public static final Visibility a = SHOW;
    private static final Visibility[] STATES = {SHOW, HIDE};

    private final String name;
    private final List<Sample> items;

    private Visibility(String name, List<Sample> items) {
        this.name = name;
        this.items = items;
    }

    /** A visible cell holding {@code items}. */
    public Visibility(List<? extends Sample> items) {
        this("SHOW", new ArrayList<>(items));
    }

    /** The named state {@code name}; throws IllegalArgumentException for an unknown name. */
    public static Visibility valueOf(String name) {
        for (Visibility v : STATES) {
            if (v.name.equals(name)) {
                return v;
            }
        }
        throw new IllegalArgumentException("No visibility " + name);
    }

    public String name() {
        return name;
    }

    /** The samples of this cell (empty for a named state). */
    public List<Sample> getItems() {
        return items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
    }

    @Override
    public String toString() {
        return name;
    }
}
