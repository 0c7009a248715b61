package unnamed;

/** How a paged data file stores its nodes. */
public enum StoreMode {
    UNDEFINED,
    /** All nodes in one flat file, each at an offset. */
    FLAT,
    /** New pages up to a size limit, then no more. */
    SIZE_LIMIT
}
