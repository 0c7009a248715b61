package unnamed;

/** Something whose values can be looked up by key; implementors override one of the two forms. */
public interface Lookup {
    /** The value of {@code key}; by default the first of the key and the fallbacks with a value. */
    default Object lookup(String key, String... fallbacks) {
        Object v = lookup(key);
        for (int i = 0; v == null && fallbacks != null && i < fallbacks.length; i++) {
            v = lookup(fallbacks[i]);
        }
        return v;
    }

    /** The value of {@code key}; by default as {@link #lookup(String, String...)} without fallbacks. */
    default Object lookup(String key) {
        return lookup(key, new String[0]);
    }
}
