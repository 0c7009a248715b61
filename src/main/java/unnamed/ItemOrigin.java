package unnamed;

/** Where an item (e.g. a format choice) comes from. */
public enum ItemOrigin {
    BUILT_IN, IMPORTED, USER_DEFINED
}
