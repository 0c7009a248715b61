package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface MenuEntry2 {

    public static final int PREFERRED_HEIGHT = 20;

    public static final int DEFAULT_GAP = 4;

    public default MenuEntry2 selected() {
        return withState(true);
    }

    public default MenuEntry2 deselected() {
        return withState(false);
    }

    public MenuEntry2 setEnabled(boolean v);

    public MenuEntry2 withIcon(Icon icon);

    public default int getPreferredHeight(){ return PREFERRED_HEIGHT; }

    public default void setGap(int gap) { }

    public Icon getIcon();

    public boolean isChecked();

    public MenuEntry2 withState(boolean state);

    public MenuEntry2 withTitle(IconSpec title);

    public default MenuEntry2 withLabel(String v, Object... args) {
        return withTitle(new IconSpec(v, args));
    }

    /**
     * All menu items have a piece of text.
     * @return - Non-null visible text.
     */
    @NotNull
    public String getText();

    /**
     *
     * @return - the component to stick in to the GUI ...
     */
    public default JComponent createComponent(){
        return MenuItemFactory.createMenuItem(this);
    }

    /**
     * Menu items are self-contained. They have a fill action when clicked.
     * @return Non-null action
     */
    @NotNull
    Runnable getAction();

    /**
     * Optional secondary action.
     * @return the action, or null.
     */
    @Nullable
    default Runnable getSecondaryAction() { return null; };

    /**
     *
     * @return - The visible component associated with a menu item.
     */
    @NotNull
    default JComponent createComponentFor(MenuPanel menu) {
        JComponent parent = createComponent();
        parent.setOpaque(false);
        return parent;
    }

    /**
     * Menu items can have nested subitems.
     * @return - The optional sub-menu member.
     */
    @Nullable
    Editor getSubMenu();

    public MenuEntry2 setSubMenu(@Nullable Editor subMenu);

    public boolean isSelectable();

    public default boolean isHeading() { return false; }

    /** The kind of document the entry acts on; null when it acts on any. */
    public default Editor getDocumentType() { return null; }

    /**
     * Pinned items are placed after a separator at the end of a menu.
     * @return - Whether this item has been pinned to the bottom.
     */
    public default boolean isPinnedToEnd() { return false; }
}
