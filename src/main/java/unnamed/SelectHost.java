package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Items and the selection among them, as the select, deselect and remove actions change them. */
public class SelectHost {
    private final List<Item> items = new ArrayList<>();
    private final Set<Item> selection = new LinkedHashSet<>();

    public void add(Item item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void select(Item item) {
        add(item);
        selection.add(item);
    }

    public void deselect(Item item) {
        selection.remove(item);
    }

    /** Takes the item out of the items and the selection. */
    public void remove(Item item) {
        selection.remove(item);
        items.remove(item);
    }

    public List<Item> getItems() {
        return items;
    }

    public Set<Item> getSelection() {
        return selection;
    }
}
