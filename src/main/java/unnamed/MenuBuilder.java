package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects menu entries in order and makes the {@link Model} of a context menu from them. */
public class MenuBuilder {
    private final List<MenuEntry2> entries = new ArrayList<>();

    public MenuBuilder add(MenuEntry2 entry) {
        if (entry != null) {
            entries.add(entry);
        }
        return this;
    }

    public Model build() {
        return Model.of(entries);
    }
}
