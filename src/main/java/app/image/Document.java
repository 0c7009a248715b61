package app.image;

import java.util.Objects;

/** An image document to load into the cache: its location and the cache key made from it. */
public final class Document {
    final PageKey<ResourceLocation> pageKey;

    public Document(ResourceLocation location) {
        pageKey = new PageKey<>(Objects.requireNonNull(location));
    }

    public ResourceLocation getLocation() {
        return pageKey.getId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Document && ((Document) o).pageKey.equals(pageKey);
    }

    @Override
    public int hashCode() {
        return pageKey.hashCode();
    }

    @Override
    public String toString() {
        return pageKey.toString();
    }
}
