package app.image;

import java.util.Objects;

/** The cache key of a loaded page (an image, a text): the id it is loaded from. */
public final class PageKey<T> implements CacheKey {
    private final T id;

    public PageKey(T id) {
        this.id = Objects.requireNonNull(id);
    }

    public T getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageKey && ((PageKey<?>) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
