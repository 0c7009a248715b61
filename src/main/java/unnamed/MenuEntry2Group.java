package unnamed;

import java.util.List;

/** A menu entry that holds a submenu of entries. */
public interface MenuEntry2Group extends MenuEntry2 {
    void setChildren(List<MenuEntry2> entries);

    List<MenuEntry2> getChildren();

    /** Replaces the submenu's entries. */
    default void setItems(List<MenuEntry2> items) {
        setChildren(items);
    }
}
