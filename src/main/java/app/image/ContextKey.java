package app.image;

/** The cache key of a context: its name. */
public final class ContextKey implements CacheKey {
    private final String name;

    public ContextKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContextKey && ((ContextKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
