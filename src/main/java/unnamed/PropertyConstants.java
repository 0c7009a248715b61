package unnamed;

/** Keys of properties that panels set on items directly. */
public enum PropertyConstants implements Property {
    /** The assembly shown as a list (cleared when one of its parts is chosen instead). */
    LIST_ASSEMBLY
}
