package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Gives the menu entries offered at a placement (a context menu's model). */
public interface Model {

    /** A model offering a fixed list of entries. */
    static Model of(Collection<MenuEntry2> entries) {
        List<MenuEntry2> fixed = new ArrayList<>(entries);
        return new Model() {
            @Override
            public List<MenuEntry2> buildItems(Placement placement) {
                return new ArrayList<>(fixed);
            }
        };
    }

    /** As {@link #buildItems}. */
    default List<MenuEntry2> getEntries(Placement placement) {
        return buildItems(placement);
    }

    /** The entries for a placement. */
    default List<MenuEntry2> buildItems(Placement placement) {
        return collectEntries(placement);
    }

    default ArrayList<MenuEntry2> collectEntries(Placement placement) {
        return new ArrayList<>(getSelectionsAt(placement));
    }

    /** The entries for what lies at the placement; none by default. */
    default List<MenuEntry2> getSelectionsAt(Placement placement) {
        return new ArrayList<>();
    }
}
