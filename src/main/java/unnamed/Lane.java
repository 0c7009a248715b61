package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A column of menu entries that a scene node fills with its actions. */
public class Lane {
    private final List<MenuEntry2> items = new ArrayList<>();
    private boolean enabled = true;

    public void add(MenuEntry2 item) {
        items.add(item);
    }

    /** The entries, in order (a live list that fillers add to). */
    public List<MenuEntry2> getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
