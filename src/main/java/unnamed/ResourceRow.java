package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A row of a check-list tree table: an item, whether it is ticked, and its child rows. */
public class ResourceRow {

    private final Object item;
    private boolean selected;
    private final boolean leaf;
    private final List<ResourceRow> children = new ArrayList<>();

    /**
     * @param item     the row's item
     * @param selected whether the row is ticked
     * @param leaf     whether the row is an item row (true) or a group row
     */
    public ResourceRow(Object item, boolean selected, boolean leaf) {
        this.item = item;
        this.selected = selected;
        this.leaf = leaf;
    }

    public Object getItem() {
        return item;
    }

    public Object getUserObject() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLeaf() {
        return leaf;
    }

    /** The child rows (modifiable). */
    public List<ResourceRow> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return String.valueOf(item);
    }
}
