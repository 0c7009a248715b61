/*
 * Static helpers build menu entries from a label or plain text, an optional icon, an enabled flag
 * and an action. The path-based variants load a 16-pixel icon only for a non-null, non-empty path;
 * otherwise they pass a null icon. An instance only holds a required application context.
 */
package unnamed;

import annotations.NotNull;

import java.util.List;
import java.util.Objects;

import javax.swing.ImageIcon;

public class MenuItemFactory2 {

    @NotNull
    private AppContext2 context;

    @NotNull
    protected AppContext2 getOwner() { return context; }

    public MenuItemFactory2(@NotNull AppContext2 appContext) {
        // requireNonNull throws at construction on a null context, so getOwner never returns null.
        this.context = Objects.requireNonNull(appContext);
    }

    @Deprecated
    public static MenuEntry createItemFromPath(String text, String path, boolean addSeparator, boolean enabled, Runnable action) {
        ImageIcon icon = null;
        if (path != null && !path.equals("")) {
            icon = ImageIcons.loadIcon("", path, 16);
        }
        return createItemWithIcon(text, icon, addSeparator, enabled, action);
    }

    /**
     * This should replace createItemFromPath in some cases where we want you to be able to specify a label prioritually.
     */
    public static MenuEntry createLabeledItem(IconSpec label, String path, boolean addSeparator, boolean enabled, Runnable action) {
        ImageIcon icon = null;
        if (path != null && !path.equals("")) {
            icon = ImageIcons.loadIcon("", path, 16);
        }
        return createItem(label, icon, addSeparator, enabled, action);
    }

    @Deprecated
    public static MenuEntry createItemWithIcon(String text, ImageIcon icon, boolean addSeparator, boolean enabled, Runnable action) {
        MenuEntry item = new MenuEntry(text, enabled, icon, action);
        // The addSeparator argument is passed to withState, and the entry itself is returned.
        item.withState(addSeparator);
        return item;
    }

    public static MenuEntry createItem(IconSpec label, ImageIcon icon, boolean addSeparator, boolean enabled, Runnable action) {
        MenuEntry item = new MenuEntry(label, enabled, icon, action);
        item.withState(addSeparator);
        return item;
    }

    /**
     * Appends to the given list and returns that same list, so calls can be chained.
     */
    public static List<MenuEntry2> appendSeparator(List<MenuEntry2> header) {
        header.add(new MenuSeparator());
        return header;
    }
}
