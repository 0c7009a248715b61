package app.image;

/** A holder of a shared resource: it keeps the resource in use and hears when its content changes. */
public interface Consumer2<T> {

    /** Called when the content of the held resource changed. */
    void changed(T resource);

    /** A holder that only keeps the resource in use, standing for {@code owner}. */
    static <T> Consumer2<T> of(Object owner) {
        return new Consumer2<T>() {
            @Override
            public void changed(T resource) {
                // a plain holder keeps nothing that could go stale
            }

            @Override
            public String toString() {
                return "holder:" + owner;
            }
        };
    }
}
