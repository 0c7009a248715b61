package unnamed;

/** How a menu item is drawn. */
public enum ItemStyle {
    DEFAULT
}
