package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The items of a report, looked up by category. */
public class ItemIndex {
    private final List<Item3> items = new ArrayList<>();

    public void add(Item3 item) {
        items.add(item);
    }

    public List<Item3> getItems() {
        return items;
    }

    /** The items of the category, in the order they were added. */
    public List<Item3> itemsIn(Category category) {
        List<Item3> out = new ArrayList<>();
        for (Item3 item : items) {
            if (category.equals(item.getCategory())) {
                out.add(item);
            }
        }
        return out;
    }
}
