package unnamed;

/** Actions the main window performs on scene items. */
public enum Action {
    DELETE_ITEMS
}
