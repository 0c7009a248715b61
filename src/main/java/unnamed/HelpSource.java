package unnamed;

/** Where help on a property is asked from. */
public enum HelpSource {
    PROPERTY_EDITOR, MENU, TOOLTIP
}
