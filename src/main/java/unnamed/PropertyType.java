package unnamed;

/** Kind of value a task property holds. */
public enum PropertyType {
    /** A file path. */
    PATH,
    /** A text log. */
    STRING_LOG
}
