package app.image;

import java.awt.image.BufferedImage;
import java.util.Objects;

/**
 * An owner of cached resources: while an owner holds a cache entry, the entry stays loaded. A cached
 * image is itself an owner; any other object gets one through {@link #of(Object)}.
 */
public interface ImageFuture<T> {

    /** How images are loaded: the pixel type to convert to, and whether the cache may keep them. */
    final class Options {
        public final int imageType;
        public final boolean cached;

        public Options(int imageType, boolean cached) {
            this.imageType = imageType;
            this.cached = cached;
        }
    }

    /** The owner that stands for {@code value}: owners of the same object are equal. */
    static <T> ImageFuture<T> of(Object value) {
        return new Ref<T>(Objects.requireNonNull(value));
    }

    /** A new owner of its own. */
    static <T> ImageFuture<T> create() {
        return new Ref<>(null);
    }

    /** ARGB images, kept in the cache. */
    static Options defaultOptions() {
        return new Options(BufferedImage.TYPE_INT_ARGB, true);
    }

    /** True when {@code value} is held by this owner. */
    default boolean matches(CacheValue<? extends T> value) {
        return value != null && value.isAttachedTo(this);
    }

    /** An owner standing for an object (or for itself). */
    final class Ref<T> implements ImageFuture<T> {
        private final Object value;

        Ref(Object value) {
            this.value = value;
        }

        /** The object the owner stands for (null for an owner of its own). */
        public Object get() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o == this || value != null && o instanceof Ref && ((Ref<?>) o).value == value;
        }

        @Override
        public int hashCode() {
            return value == null ? System.identityHashCode(this) : System.identityHashCode(value);
        }

        @Override
        public String toString() {
            return "owner:" + (value == null ? Integer.toHexString(hashCode()) : value);
        }
    }
}
