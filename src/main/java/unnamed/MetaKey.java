package unnamed;

/** Keys of a book's descriptive properties (see {@link Book#query(MetaKey)}). */
public enum MetaKey {
    TITLE("title");

    private final String key;

    MetaKey(String key) {
        this.key = key;
    }

    /** The key in book.properties. */
    public String getKey() {
        return key;
    }
}
