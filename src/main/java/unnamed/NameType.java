package unnamed;

/** The naming and record properties of an item: its name, creator, creation date and export. */
public enum NameType implements PropertyKey {
    NAME, CREATOR, DATE_CREATED, EXPORT
}
