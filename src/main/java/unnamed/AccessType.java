package unnamed;

/** What a user wants to do with a project or an item, as an access rule judges it. */
public enum AccessType {
    READ, WRITE, EXPORT, ADMINISTER
}
