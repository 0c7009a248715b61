package app.image;

import java.util.Objects;

/** Something that stands for a resource: it knows its source and whether another one shares it. */
public abstract class Reference<T> {

    /** Where the resource comes from. */
    public abstract Object getSource();

    /** True when {@code other} comes from the same source. */
    protected <R> boolean sameSourceAs(Reference<R> other) {
        return other != null && Objects.equals(getSource(), other.getSource());
    }

    /** True when {@code source} may stand as the input of this resource. */
    public boolean validateSource(Reference<? extends InputHandle> source) {
        return source != null && source.getSource() != null;
    }
}
